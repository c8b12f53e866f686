package app.di;

import android.content.SharedPreferences;

/**
 * Koin-bound product of PreferencesFactory: holds the dispatcher, the account controller, the
 * dialog helper, the sign-in validator and the preferences it is built with; nothing reads it yet.
 */
public final class PreferencesService {
    public final Dispatcher dispatcher;
    public final SyncController syncController;
    public final DialogHelper dialogHelper;
    public final SignInValidator signInValidator;
    public final SharedPreferences preferences;

    public PreferencesService(Dispatcher dispatcher, SyncController syncController, DialogHelper dialogHelper, SignInValidator signInValidator, SharedPreferences preferences) {
        this.dispatcher = dispatcher;
        this.syncController = syncController;
        this.dialogHelper = dialogHelper;
        this.signInValidator = signInValidator;
        this.preferences = preferences;
    }
}
