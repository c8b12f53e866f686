package app.di;

/** Resolves its dependencies from the scope and creates {@link IconLoader}. */
public final class ExtendedRepositoryDefinition extends Lambda2 implements BinaryFunction {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final ExtendedRepositoryDefinition INSTANCE = new ExtendedRepositoryDefinition();

    public ExtendedRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The receiver must be a Scope2, otherwise the cast throws ClassCastException.
        Scope2 $this$factoryOf = (Scope2) receiver;
        DefinitionParams it = (DefinitionParams) parameters;
        // Six dependencies are resolved in constructor argument order; reordering these lines must
        // match the IconLoader constructor signature.
        return new IconLoader(
                (Features.FeatureFlags) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(Features.FeatureFlags.class), null, null),
                (ListenerHub) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(ListenerHub.class), null, null),
                (CalendarObserver) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(CalendarObserver.class), null, null),
                (LauncherComponent) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(LauncherComponent.class), null, null),
                (UrlResolver) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(UrlResolver.class), null, null),
                (NetworkStatus) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(NetworkStatus.class), null, null)
        );
    }
}
