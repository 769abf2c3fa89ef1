/*
 * Registers the Firebase app with the application context once, when the process starts.
 */
package com.zenmefen.android.tatkalmadeeasy;

import android.app.Application;

import com.google.firebase.FirebaseApp;

public class TatkalMadeEasyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(getApplicationContext());
    }
}
