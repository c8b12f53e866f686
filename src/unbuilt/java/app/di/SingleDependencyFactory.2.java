package app.di;

/**
 * Produces a StateHolder from the LaunchInfo registered in the scope passed as the first argument.
 */
public final class SingleDependencyFactory extends LambdaBase implements TwoArgFunction {
    public static final SingleDependencyFactory INSTANCE = new SingleDependencyFactory();

    public SingleDependencyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope2 scope = (Scope2)param1;
        InjectionParameters parameters = (InjectionParameters)param2;
        // The two null arguments ask for the unqualified binding with no extra parameters.
        return new StateHolder((LauncherItem.LaunchInfo)scope.get(KotlinClasses.kotlinClassOf(LauncherItem.LaunchInfo.class), null, null));
    }
}
