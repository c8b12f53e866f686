/*
 * Resolves the SharedPreferences bound in Koin for the given host. BaseLauncherActivity caches it
 * in a synchronized Lazy and reads the forced locale and boot state from it.
 */
package app.di;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.ComponentCallbacks;
import android.content.SharedPreferences;

public final class PreferencesProvider extends Lambda<Object> implements Function0<Object> {
    public final ComponentCallbacks host;

    /**
     * The qualifier and parameters are dropped; the lookup passes null for each.
     */
    public PreferencesProvider(final ComponentCallbacks host, Qualifier continuation, Function0<Object> parameters) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(host).get(Reflection.createKotlinClass(SharedPreferences.class), null, null);
    }
}
