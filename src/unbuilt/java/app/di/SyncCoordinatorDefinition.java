package app.di;

/** Resolves its dependencies from the scope and creates {@link NotificationBundle}. */
public final class SyncCoordinatorDefinition extends Lambda2 implements BinaryFunction {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final SyncCoordinatorDefinition INSTANCE = new SyncCoordinatorDefinition();

    public SyncCoordinatorDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope2 $this$factoryOf = (Scope2) receiver;
        DefinitionParams it = (DefinitionParams) parameters;
        // Each of the four dependencies is resolved by class without a qualifier, in constructor
        // order; any missing binding makes the lookup fail at resolution time.
        return new NotificationBundle(
                (IconShapeManager) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (CoinFlipSettings) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(CoinFlipSettings.class), null, null),
                (UserResolver) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(UserResolver.class), null, null),
                (NotificationDotsController) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(NotificationDotsController.class), null, null)
        );
    }
}
