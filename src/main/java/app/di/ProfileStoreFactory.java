/*
 * Produces an account manager by calling AccountPartsKt.newAccountManager with values taken from
 * the receiving Koin Scope. It first resolves LauncherComponent.DependencyContext to read its
 * extra field. It then resolves CoroutineScope, RemoteConfig, Context, SharedPreferences and
 * Delayable by class and passes them in that order.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProfileStoreFactory extends Lambda implements Function2 {
    public static final ProfileStoreFactory INSTANCE = new ProfileStoreFactory();

    public ProfileStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // Resolved ahead of the call because only its extra field is passed on, not the context
        // itself. A missing definition here fails before any other lookup runs.
        LauncherComponent.DependencyContext dependencyContext = (LauncherComponent.DependencyContext) scope.get(Reflection.getOrCreateKotlinClass(LauncherComponent.DependencyContext.class), null, null);
        // The result is whatever this static function returns, typed as Object to satisfy
        // Function2.
        return AccountPartsKt.newAccountManager(
                dependencyContext.extra,
                (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (Delayable) scope.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null));
    }
}
