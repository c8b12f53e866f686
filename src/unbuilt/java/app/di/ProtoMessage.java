/*
 * A protobuf-lite style message with one shared default instance. The static initializer registers
 * that instance with GeneratedMessageLite by class. dispatch maps a method number to a fixed
 * value, message info, a new message, a builder or the default instance.
 */
package app.di;

public final class ProtoMessage extends GeneratedMessageLite implements DefaultsProvider {
    private static final ProtoMessage DEFAULT_INSTANCE;

    static {
        final ProtoMessage defaultInstance = new ProtoMessage();

        // The instance is registered and then kept in DEFAULT_INSTANCE, so getDefaultInstance and
        // dispatch hand back the same object the runtime holds.
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    private int bitField0;
    private int syntax = 1;
    private FixedSizeList fields = ProtoUtil.emptyList;

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @SuppressWarnings({"ConstantConditions", "unchecked", "MagicConstant"})
    @Override
    public final Object dispatch(int method, Object arg0, Object arg1) {
        // Subtracting one maps method 1 to case 0. For example, method 4 reaches case 3 and
        // returns a fresh ProtoMessage, while method 0 or any value above 6 falls to default and
        // returns null.
        switch (method - 1) {
            case 0:
                return ((byte) 1);
            case 1:
                return null;
            case 2:
                final String pattern = "";
                final Object[] objects0 = new Object[]{
                        "", "", ProtoFieldTypes.instance, "", ProtoMessageType.class
                };
                // Message info is built around the shared default instance, with the given pattern
                // and object array.
                return new RawMessageInfo(DEFAULT_INSTANCE, pattern, objects0);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
