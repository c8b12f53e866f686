/*
 * A Koin definition function that builds an ActionRouter from five scope lookups:
 * ShortcutProvider, BackupContext twice, ScopedCacheStore and Analytics. Each lookup uses the
 * unnamed default binding for its class.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ServiceFactoryB extends Lambda implements Function2 {
    public static final ServiceFactoryB INSTANCE = new ServiceFactoryB();

    public ServiceFactoryB() {
        super(2);
    }

    // Builds an ActionRouter from dependencies resolved in the scope.
    @Override
    public Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        ParametersHolder definitionParams = (ParametersHolder) params;
        // BackupContext is requested twice with the same class and a null qualifier, so both
        // constructor parameters receive whatever the scope yields for that key. That is one
        // shared instance if it is bound as a single, or two separate objects if it is bound as a
        // factory. The lookups run left to right, and any failure aborts construction.
        return new ActionRouter(
                (ShortcutProvider) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(ShortcutProvider.class),
                        null, null
                ),
                (BackupContext) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(BackupContext.class),
                        null, null
                ),
                (BackupContext) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(BackupContext.class),
                        null, null
                ),
                (ScopedCacheStore) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(ScopedCacheStore.class),
                        null, null
                ),
                (Analytics) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(Analytics.class),
                        null, null
                )
        );
    }
}
