package app.di;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class ReferenceFactory extends LambdaBase implements TwoArgFunction {
    public static final ReferenceFactory INSTANCE = new ReferenceFactory();
    public ReferenceFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Builds a child of the scope bound under LauncherComponent, cast to AppScope; the cast
        // fails if that binding is not an AppScope.
        return AppScopes.createChild(
            (AppScope) scope.get(KClassLookup.of(LauncherComponent.class), null, null), null, 1);
    }
}
