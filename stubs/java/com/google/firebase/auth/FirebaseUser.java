/*
 * Stand-in for Firebase Auth's signed-in user: only what the app calls.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    FirebaseUser() {
    }
}
