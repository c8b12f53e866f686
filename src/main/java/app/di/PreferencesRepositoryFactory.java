/*
 * Builds a GestureConfig for Koin from four scope lookups, one of them the SharedPreferences
 * registered in the scope. Nothing is read from the ParametersHolder, and the shared INSTANCE
 * keeps no state.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.SharedPreferences;

public final class PreferencesRepositoryFactory extends Lambda<GestureConfig> implements Function2<Scope, ParametersHolder, GestureConfig> {
    public static final PreferencesRepositoryFactory INSTANCE = new PreferencesRepositoryFactory();

    public PreferencesRepositoryFactory() {
        super(2);
    }

    @Override
    public final GestureConfig invoke(Scope scope2, ParametersHolder parametersHolder) {
        // Resolution order is ActivityHooks, DockLayout, SharedPreferences, then NetworkStatus.
        // The constructor runs only after all four lookups have returned.
        return new GestureConfig((ActivityHooks) scope2.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (DockLayout) scope2.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null), (SharedPreferences) scope2.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (NetworkStatus) scope2.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null));
    }
}
