/*
 * Builds an AppDrawerListLoader for Koin from the AppDrawerList.Dependencies and ListPagingSource
 * registered in the calling scope. The stateless INSTANCE ignores its parameters.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class HookedPairFactory extends Lambda<AppDrawerListLoader> implements Function2<Scope, ParametersHolder, AppDrawerListLoader> {
    public static final HookedPairFactory INSTANCE = new HookedPairFactory();

    public HookedPairFactory() {
        super(2);
    }

    @Override
    public final AppDrawerListLoader invoke(Scope scope2, ParametersHolder parametersHolder) {
        // Both lookups pass no qualifier, so only the default definitions of these two types are
        // used.
        return new AppDrawerListLoader((AppDrawerList.Dependencies) scope2.get(Reflection.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, null), (ListPagingSource) scope2.get(Reflection.getOrCreateKotlinClass(ListPagingSource.class), null, null));
    }
}
