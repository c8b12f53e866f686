package app.di;

import android.content.SharedPreferences;
import kotlinx.serialization.json.Json;

/**
 * Koin-bound product of PreferencesFourDependencyFactory (resolved by DatabaseBackedFactory2):
 * holds the preferences, the error reporter, the JSON codec and the remote config it is built with.
 */
public final class PreferencesFourService {
    public final SharedPreferences preferences;
    public final Delayable delayable;
    public final Json json;
    public final RemoteConfig remoteConfig;

    public PreferencesFourService(SharedPreferences preferences, Delayable delayable, Json json, RemoteConfig remoteConfig) {
        this.preferences = preferences;
        this.delayable = delayable;
        this.json = json;
        this.remoteConfig = remoteConfig;
    }
}
