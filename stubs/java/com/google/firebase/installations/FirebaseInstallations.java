package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Installations (com.google.firebase:firebase-installations, not served to this
 * build): there is no Firebase project here, so a token request fails with that reason.
 */
public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Task.failed(new IllegalStateException("Firebase Installations is not part of this build"));
    }
}
