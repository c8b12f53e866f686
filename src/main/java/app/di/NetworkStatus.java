package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Built by Koin from the context and the app's shared preferences, which it keeps.
 */
public final class NetworkStatus {
    public final Context context;
    public final SharedPreferences preferences;

    public NetworkStatus(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }
}
