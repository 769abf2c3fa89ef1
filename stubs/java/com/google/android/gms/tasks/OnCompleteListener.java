/*
 * Stand-in for Play services' task listener: only what the app calls.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
