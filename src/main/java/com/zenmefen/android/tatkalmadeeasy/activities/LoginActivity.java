/*
 * Signs the user in with Firebase Authentication using the e-mail and password fields, opening
 * MainActivity and finishing this screen on success.
 */
package com.zenmefen.android.tatkalmadeeasy.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.zenmefen.android.tatkalmadeeasy.R;

public class LoginActivity extends AppCompatActivity {

    private FirebaseAuth mAuth;

    private TextInputLayout mEmailLayout;
    private TextInputLayout mPasswordLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mAuth = FirebaseAuth.getInstance();

        mEmailLayout = findViewById(R.id.login_email_layout);
        mPasswordLayout = findViewById(R.id.login_password_layout);

        findViewById(R.id.login_button).setOnClickListener(view -> signIn());
    }

    private void signIn() {
        // Only the e-mail is trimmed; spaces in a password are sent as typed.
        String email = mEmailLayout.getEditText().getText().toString().trim();
        String password = mPasswordLayout.getEditText().getText().toString();
        // Old errors are cleared first so only the current problem shows.
        mEmailLayout.setError(null);
        mPasswordLayout.setError(null);

        // Only the first empty field gets an error and focus, and no sign-in request is made.
        if (email.isEmpty()) {
            mEmailLayout.setError("Please enter your e-mail.");
            mEmailLayout.requestFocus();
        } else if (password.isEmpty()) {
            mPasswordLayout.setError("Please enter your password.");
            mPasswordLayout.requestFocus();
        } else {
            // The listener is registered with this activity, so it is dropped when the activity
            // stops.
            mAuth.signInWithEmailAndPassword(email, password).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing keeps Back from returning to the login screen.
                    finish();
                } else {
                    // A failed sign-in shows the task's exception message.
                    Toast.makeText(LoginActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
