package app.di;

/**
 * Builds a StartupServices from the scope; each constructor argument is looked up by its class, so
 * every one of the five types must be registered or the lookup fails.
 */
public final class FiveDependencyFactory extends LambdaBase implements TwoArgFunction {
    public static final FiveDependencyFactory INSTANCE = new FiveDependencyFactory();

    public FiveDependencyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope2 scope = (Scope2)param1;
        InjectionParameters parameters = (InjectionParameters)param2;
        // Argument order must match the StartupServices constructor; parameters is read but never
        // used.
        return new StartupServices((Migrations)scope.get(KotlinClasses.kotlinClassOf(Migrations.class), null, null), (FeatureFlags3)scope.get(KotlinClasses.kotlinClassOf(FeatureFlags3.class), null, null), (FeaturePreviewManager)scope.get(KotlinClasses.kotlinClassOf(FeaturePreviewManager.class), null, null), (AppDrawerList.Dependencies)scope.get(KotlinClasses.kotlinClassOf(AppDrawerList.Dependencies.class), null, null), (WidgetManagerService)scope.get(KotlinClasses.kotlinClassOf(WidgetManagerService.class), null, null));
    }
}
