package app.di;

/**
 * Builds an ItemLaunchHolder; the scope must resolve both a LaunchInfo and a ContextService.
 */
public final class TwoDependencyFactory extends LambdaBase implements TwoArgFunction {
    public static final TwoDependencyFactory INSTANCE = new TwoDependencyFactory();

    public TwoDependencyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope2 scope = (Scope2)param1;
        InjectionParameters parameters = (InjectionParameters)param2;
        // The injection parameters are cast but ignored; every argument comes from the scope.
        return new ItemLaunchHolder((LauncherItem.LaunchInfo)scope.get(KotlinClasses.kotlinClassOf(LauncherItem.LaunchInfo.class), null, null), (ContextService)scope.get(KotlinClasses.kotlinClassOf(ContextService.class), null, null));
    }
}
