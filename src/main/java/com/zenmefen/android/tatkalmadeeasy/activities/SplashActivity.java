/*
 * Startup screen that shows an animated image after half a second. Two seconds after each onStart,
 * it opens MainActivity if a Firebase user is signed in, or LoginActivity if not. onStop drops
 * both pending steps, so leaving early launches nothing and coming back restarts the delay.
 */
package com.zenmefen.android.tatkalmadeeasy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenmefen.android.tatkalmadeeasy.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;
    private FirebaseUser mUser;

    private GifImageView mGifImageView;

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mAuth = FirebaseAuth.getInstance();

        mGifImageView = findViewById(R.id.splash_image_view);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The user is read when onStart runs, not when the two seconds are up.
        mUser = mAuth.getCurrentUser();

        mHandler.postDelayed(() -> mGifImageView.setVisibility(View.VISIBLE), 500);

        mHandler.postDelayed(() -> SplashActivity.this.runOnUiThread(() -> {

            if (mUser == null) {
                sendToLogin();
            } else {
                sendToHome();
            }
        }), 2000);
    }

    @Override
    protected void onStop() {
        // A null token removes every pending callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    private void sendToHome() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing the splash screen means back from the next screen does not return here.
        finish();
    }

    private void sendToLogin() {
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
