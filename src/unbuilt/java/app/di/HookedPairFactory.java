package app.di;

/**
 * Builds an AppDrawerListLoader from two scope lookups; the shared INSTANCE carries no state.
 */
public final class HookedPairFactory extends Lambda implements Function2<Scope2, ParametersHolder, AppDrawerListLoader> {
    public static final HookedPairFactory INSTANCE = new HookedPairFactory();

    public HookedPairFactory() {
        super(2);
    }

    @Override
    public final AppDrawerListLoader invoke(Scope2 scope2, ParametersHolder parametersHolder) {
        // Both arguments are resolved by class with no qualifier; the passed parameters are
        // ignored.
        return new AppDrawerListLoader((AppDrawerList.Dependencies) scope2.get(Reflection.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, null), (ListPagingSource) scope2.get(Reflection.getOrCreateKotlinClass(ListPagingSource.class), null, null));
    }
}
