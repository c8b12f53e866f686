package app.di;

/** Resolves its dependency from the scope and creates {@link EntityListener}. */
public final class SingleServiceDefinition extends Lambda2 implements BinaryFunction {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final SingleServiceDefinition INSTANCE = new SingleServiceDefinition();

    public SingleServiceDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope2 $this$singleOf = (Scope2) receiver;
        DefinitionParams it = (DefinitionParams) parameters;
        // Only HttpApi is resolved; the parameters object is cast but not read.
        return new EntityListener(
                (HttpApi) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(HttpApi.class), null, null)
        );
    }
}
