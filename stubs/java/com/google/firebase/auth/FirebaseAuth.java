/*
 * Stand-in for Firebase Auth (a sign-in service that is not served here). Signing in with an
 * e-mail and a password makes that user the current one for the rest of the process; no server
 * checks the password. The task handed back is Play services' own, already complete.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        currentUser = new FirebaseUser();
        return Tasks.forResult(null);
    }
}
