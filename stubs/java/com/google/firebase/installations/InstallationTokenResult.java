package com.google.firebase.installations;

/** Stand-in for Firebase Installations' token result (library not served to this build). */
public abstract class InstallationTokenResult {
    public abstract String getToken();
}
