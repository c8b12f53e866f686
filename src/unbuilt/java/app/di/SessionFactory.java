package app.di;

/**
 * Two-argument factory that produces a HomeViewModel backed only by RecentsStore.
 */
public final class SessionFactory extends Lambda implements Function2 {
    public static final SessionFactory INSTANCE = new SessionFactory();

    public SessionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope factory = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // RecentsStore must be bound in this scope; the parameters holder is not consulted.
        RecentsStore recentsStore = (RecentsStore) factory.get(QualifierHelper.createKotlinClass(RecentsStore.class), null, null);
        return new HomeViewModel(recentsStore);
    }
}
