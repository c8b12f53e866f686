package app.di;

/** Resolves its dependencies from the scope and creates {@link PairCoordinator}. */
public final class PairCoordinatorDefinition extends Lambda2 implements BinaryFunction {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final PairCoordinatorDefinition INSTANCE = new PairCoordinatorDefinition();

    public PairCoordinatorDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope2 $this$factoryOf = (Scope2) receiver;
        DefinitionParams it = (DefinitionParams) parameters;
        // Both dependencies are looked up by class alone with no qualifier, and the parameters
        // object is cast but not used.
        return new PairCoordinator(
                (SubscriptionPrefs) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(SubscriptionPrefs.class), null, null),
                (Delayable) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(Delayable.class), null, null)
        );
    }
}
