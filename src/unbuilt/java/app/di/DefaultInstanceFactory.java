package app.di;

/**
 * Factory lambda that creates a new instance on each call.
 */
public final class DefaultInstanceFactory extends LambdaBase implements TwoArgFunction {
    public static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();
    public DefaultInstanceFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Ignores the scope and parameters entirely; each call yields a fresh DefaultInstance with
        // nothing shared.
        return new DefaultInstance();
    }
}
