package com.google.android.gms.tasks;

/** Stand-in for Play services' OnCompleteListener (library not served to this build). */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
