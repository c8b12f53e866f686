package app.di;

/**
 * Builds a StatsCache from a single scope lookup; parameters are ignored.
 */
public final class SingleDependencyFactory3 extends Lambda implements Function2<Scope2, ParametersHolder, StatsCache> {
    public static final SingleDependencyFactory3 INSTANCE = new SingleDependencyFactory3();

    public SingleDependencyFactory3() {
        super(2);
    }

    @Override
    public final StatsCache invoke(Scope2 scope2, ParametersHolder parametersHolder) {
        // Needs an unqualified AppDrawerList.Dependencies binding in the scope.
        return new StatsCache((AppDrawerList.Dependencies) scope2.get(Reflection.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, null));
    }
}
