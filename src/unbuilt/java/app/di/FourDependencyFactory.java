package app.di;

/**
 * Builds a FolderSyncJob from four scope lookups, resolved in constructor order.
 */
public final class FourDependencyFactory extends LambdaBase implements TwoArgFunction {
    public static final FourDependencyFactory INSTANCE = new FourDependencyFactory();

    public FourDependencyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope2 scope = (Scope2)param1;
        InjectionParameters parameters = (InjectionParameters)param2;
        // Clock and CacheKeyMapper come from the same bindings used by the other factories here.
        return new FolderSyncJob((ApplicationScope)scope.get(KotlinClasses.kotlinClassOf(ApplicationScope.class), null, null), (CacheKeyMapper)scope.get(KotlinClasses.kotlinClassOf(CacheKeyMapper.class), null, null), (Clock)scope.get(KotlinClasses.kotlinClassOf(Clock.class), null, null), (FolderCreator)scope.get(KotlinClasses.kotlinClassOf(FolderCreator.class), null, null));
    }
}
