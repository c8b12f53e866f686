/*
 * Builds a StatsCache for Koin from a single lookup, the AppDrawerList.Dependencies in the calling
 * scope, which is the same type HookedPairFactory hands to AppDrawerListLoader.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class SingleDependencyFactory3 extends Lambda<StatsCache> implements Function2<Scope, ParametersHolder, StatsCache> {
    public static final SingleDependencyFactory3 INSTANCE = new SingleDependencyFactory3();

    public SingleDependencyFactory3() {
        super(2);
    }

    @Override
    public final StatsCache invoke(Scope scope2, ParametersHolder parametersHolder) {
        // No qualifier or parameters are passed, so the unqualified Dependencies definition is
        // used.
        return new StatsCache((AppDrawerList.Dependencies) scope2.get(Reflection.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, null));
    }
}
