package app.di;

/**
 * Creates the storage services with their dependencies from the scope.
 */
public final class StorageProvider extends LambdaBase implements TwoArgFunction {
    /**
     * Shared instance of a provider without state.
     */
    public static final StorageProvider INSTANCE = new StorageProvider();

    public StorageProvider() {
        // Arity 2 matches the two arguments of create.
        super(2);
    }

    @Override
    public Object create(Object _this$, Object _param) {
        DiScope it = (DiScope) _this$;
        // The parameters are not used; all inputs come from the scope.
        InjectionParameters _$this$definition = (InjectionParameters) _param;
        // Resolves three dependencies by type alone, in the order of the StorageServices
        // constructor.
        return new StorageServices(
                (ItemInfoHolder.ItemInfoLaunchParams) it.get(ClassReflection.getOrCreateKotlinClass(ItemInfoHolder.ItemInfoLaunchParams.class), null, null),
                (FileIndex) it.get(ClassReflection.getOrCreateKotlinClass(FileIndex.class), null, null),
                (IconLoader) it.get(ClassReflection.getOrCreateKotlinClass(IconLoader.class), null, null)
        );
    }
}
