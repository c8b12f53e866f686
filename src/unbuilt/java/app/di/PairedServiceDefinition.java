package app.di;

/**
 * Factory that builds ComponentScope.FeatureFlags from the app context and settings provider, each
 * resolved by type from the scope.
 */
public final class PairedServiceDefinition extends FunctionBase implements TwoArgFunction {
    public static final PairedServiceDefinition INSTANCE = new PairedServiceDefinition();

    public PairedServiceDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        DependencyScope receiver$0 = (DependencyScope) receiver;
        InjectionParameters it = (InjectionParameters) parameters;
        // The parameters argument is unused; every dependency comes from the receiver scope.
        return new ComponentScope.FeatureFlags((AppContext) receiver$0.get(TypeKeys.keyFor(AppContext.class), null, null), (SettingsProvider) receiver$0.get(TypeKeys.keyFor(SettingsProvider.class), null, null));
    }
}
