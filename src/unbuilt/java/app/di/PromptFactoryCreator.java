package app.di;

/**
 * Two-argument factory that builds a PromptFactory from a PromptSource and ScreenGestures.
 */
public final class PromptFactoryCreator extends Lambda implements Function2 {
    public static final PromptFactoryCreator INSTANCE = new PromptFactoryCreator();

    public PromptFactoryCreator() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope factory = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // Both lookups are unqualified, so one binding per type is required.
        return new PromptFactory(
                (PromptSource) factory.get(QualifierHelper.createKotlinClass(PromptSource.class), null, null),
                (ScreenGestures) factory.get(QualifierHelper.createKotlinClass(ScreenGestures.class), null, null));
    }
}
