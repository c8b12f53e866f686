/*
 * A Koin definition function that builds a RemoteConfigRepository from four unnamed default
 * bindings looked up in one scope: Context, RemoteConfig, SharedPreferences and ActivityHooks. The
 * first argument to invoke must be a Koin Scope, or the cast throws ClassCastException.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesServiceFactoryA extends Lambda implements Function2 {
    public static final PreferencesServiceFactoryA INSTANCE = new PreferencesServiceFactoryA();

    public PreferencesServiceFactoryA() {
        // Declares arity 2 to the Kotlin Lambda base, matching the scope and parameter arguments
        // that invoke receives.
        super(2);
    }

    // Builds a RemoteConfigRepository from dependencies resolved in the scope.
    @Override
    public Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        ParametersHolder definitionParams = (ParametersHolder) params;
        // Java evaluates constructor arguments left to right, so the lookups run in this order. A
        // failing one stops the later lookups and the construction.
        return new RemoteConfigRepository(
                (Context) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null, null
                ),
                (RemoteConfig) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(RemoteConfig.class),
                        null, null
                ),
                (SharedPreferences) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(SharedPreferences.class),
                        null, null
                ),
                (ActivityHooks) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(ActivityHooks.class),
                        null, null
                )
        );
    }
}
