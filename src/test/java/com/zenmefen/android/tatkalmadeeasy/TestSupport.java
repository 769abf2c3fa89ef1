package com.zenmefen.android.tatkalmadeeasy;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up for the app's tests. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Signs the stand-in's user in, or out (the app itself never signs out). */
    public static void signIn(boolean signedIn) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (signedIn) {
            auth.signInWithEmailAndPassword("user@example.com", "secret");
        } else {
            try {
                Field user = FirebaseAuth.class.getDeclaredField("currentUser");
                user.setAccessible(true);
                user.set(auth, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Takes the phone off the network. */
    public static void noNetwork() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
