package app.di;

/**
 * Builds an OverlayConfigHolder from the SubscriptionPrefs found in the scope.
 */
public final class SingleDependencyFactoryB extends LambdaBase implements TwoArgFunction {
    public static final SingleDependencyFactoryB INSTANCE = new SingleDependencyFactoryB();

    public SingleDependencyFactoryB() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope2 scope = (Scope2)param1;
        InjectionParameters parameters = (InjectionParameters)param2;
        // The value is resolved on each call; the lookup's null arguments select the default,
        // unqualified binding.
        return new OverlayConfigHolder((SubscriptionPrefs)scope.get(KotlinClasses.kotlinClassOf(SubscriptionPrefs.class), null, null));
    }
}
