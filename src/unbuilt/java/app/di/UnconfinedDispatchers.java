package app.di;

/**
 * A lite message with bits, entries, enabled and label fields. Its single default instance is
 * built and registered in the static initializer. dynamicMethod answers framework requests by
 * code, returning schema info, new instances, a ScopeFactory or the default.
 */
public final class UnconfinedDispatchers extends LiteProtoMessage implements app.di.DefaultsProvider {

    private static final UnconfinedDispatchers DEFAULT_INSTANCE;
    private int bits;
    private FixedSizeList entries;
    private boolean enabled;
    private String label;

    public static UnconfinedDispatchers getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public UnconfinedDispatchers() {
        // The defaults give an empty label and the shared empty list, so neither field starts as
        // null.
        this.label = "";
        this.entries = EmptyLists.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Subtracting one maps codes as follows: 1 gives byte 1, 3 gives schema info, 4 a new
        // instance, 5 a ScopeFactory, and 6 the default instance. Code 2 and any other code give
        // null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(
                        DEFAULT_INSTANCE,
                        "", new Object[]{
                                "",
                                "",
                                "",
                                EntryType.class,
                                ""
                        });
            case 3:
                return new UnconfinedDispatchers();
            case 4:
                return new ScopeFactory(1);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
            default:
                return null;
        }
    }

    public final String getLabel() {
        return this.label;
    }

    static {
        UnconfinedDispatchers unconfinedDispatchers = new UnconfinedDispatchers();
        DEFAULT_INSTANCE = unconfinedDispatchers;
        // DEFAULT_INSTANCE is assigned before registration, so getDefaultInstance and case 5
        // return the registered object.
        LiteProtoMessage.registerDefaultInstance(UnconfinedDispatchers.class, unconfinedDispatchers);
    }
}
