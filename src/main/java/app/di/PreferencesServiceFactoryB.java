/*
 * A Koin definition function that builds a PurchaseVerifier from nine dependencies resolved in one
 * scope. invoke casts its arguments, then fills each constructor argument with a scope lookup by
 * class with no qualifier and no parameters, so every dependency is that type's unnamed binding.
 * The shared INSTANCE holds no state and can serve each definition that uses it.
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

public final class PreferencesServiceFactoryB extends Lambda implements Function2 {
    public static final PreferencesServiceFactoryB INSTANCE = new PreferencesServiceFactoryB();

    public PreferencesServiceFactoryB() {
        // Arity 2 tells the Kotlin Lambda base that invoke takes the scope and the parameters
        // holder.
        super(2);
    }

    // Builds the PurchaseVerifier from dependencies resolved in the scope.
    @Override
    public Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        ParametersHolder definitionParams = (ParametersHolder) params;
        // The nine lookups run left to right. If any binding is missing or its own definition
        // throws, the later lookups never run and no PurchaseVerifier is built. RemoteConfig,
        // SharedPreferences and Context are also requested by other definition functions here, so
        // those share instances only if the scope binds them as singletons.
        return new PurchaseVerifier(
                (CoroutineScope) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(CoroutineScope.class),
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
                (Context) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null, null
                ),
                (AnalyticsLogger) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(AnalyticsLogger.class),
                        null, null
                ),
                (Delayable) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(Delayable.class),
                        null, null
                ),
                (ChannelReceiver) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(ChannelReceiver.class),
                        null, null
                ),
                (BillingRepository) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(BillingRepository.class),
                        null, null
                ),
                (SyncController) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(SyncController.class),
                        null, null
                )
        );
    }
}
