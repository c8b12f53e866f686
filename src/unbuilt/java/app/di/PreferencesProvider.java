package app.di;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;

/**
 * Resolves the shared SharedPreferences from the host's Koin container, read for the forced locale
 * and the redirect check.
 */
public final class PreferencesProvider extends LambdaBase implements ZeroArgFunction<Object> {
    public final ComponentCallbacks host;

    public PreferencesProvider(final ComponentCallbacks host, Continuation2 continuation, ZeroArgFunction<Object> parameters) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return LifecycleUtils.getKoin(host).get(Reflection.createKotlinClass(SharedPreferences.class), null, null);
    }
}
