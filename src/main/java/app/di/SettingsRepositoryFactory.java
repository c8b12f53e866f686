/*
 * Koin factory that builds a ResultHandler from the scope's shared preferences, activity hooks,
 * dock layout and home view model, each resolved by type and passed in constructor order on every
 * invoke.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.SharedPreferences;

public final class SettingsRepositoryFactory extends Lambda implements Function2 {
    public static final SettingsRepositoryFactory INSTANCE = new SettingsRepositoryFactory();

    public SettingsRepositoryFactory() {
        // Arity 2 matches the scope and parameters pair Koin supplies.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parameters = (ParametersHolder) parametersArg;
        // Resolving HomeViewModel here means the calling scope must already provide one. If it
        // cannot, Koin throws and no handler is created.
        return new ResultHandler((SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null),
                (DockLayout) scope.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null),
                (HomeViewModel) scope.get(Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, null));
    }
}
