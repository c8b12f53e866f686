package app.di;

/**
 * Builds a ListenerHub around the NotificationBundle bound in the scope.
 */
public final class ProviderWrapperFactory extends LambdaBase implements TwoArgFunction {
    public static final ProviderWrapperFactory INSTANCE = new ProviderWrapperFactory();

    public ProviderWrapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope2 scope = (Scope2)param1;
        InjectionParameters parameters = (InjectionParameters)param2;
        // The cast of param2 still runs, so a non-InjectionParameters value would throw here.
        return new ListenerHub((NotificationBundle)scope.get(KotlinClasses.kotlinClassOf(NotificationBundle.class), null, null));
    }
}
