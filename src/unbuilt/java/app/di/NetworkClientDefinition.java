package app.di;

/** Resolves its dependencies from the scope and creates {@link NetworkClient}. */
public final class NetworkClientDefinition extends Lambda2 implements BinaryFunction {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final NetworkClientDefinition INSTANCE = new NetworkClientDefinition();

    public NetworkClientDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope2 $this$factoryOf = (Scope2) receiver;
        DefinitionParams it = (DefinitionParams) parameters;
        // Four dependencies are resolved in constructor order; the cast parameters object is never
        // read, so call-site parameters have no effect.
        return new NetworkClient(
                (Entities.EntityDao) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(Entities.EntityDao.class), null, null),
                (UserResolver) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(UserResolver.class), null, null),
                (ContentIndex) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(ContentIndex.class), null, null),
                (Migrations) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(Migrations.class), null, null)
        );
    }
}
