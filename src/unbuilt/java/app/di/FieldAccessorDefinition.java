package app.di;

/**
 * Factory that resolves no new object itself and instead hands out the preferences field of the
 * registered DependencyContext.
 */
public final class FieldAccessorDefinition extends FunctionBase implements TwoArgFunction {
    public static final FieldAccessorDefinition INSTANCE = new FieldAccessorDefinition();

    public FieldAccessorDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        DependencyScope receiver$0 = (DependencyScope) receiver;
        // The injection parameters are cast but never read.
        InjectionParameters it = (InjectionParameters) parameters;
        // Exposes the preferences held by the resolved dependency context
        return ((LauncherComponent.DependencyContext) receiver$0.get(TypeKeys.keyFor(LauncherComponent.DependencyContext.class), null, null)).preferences;
    }
}
