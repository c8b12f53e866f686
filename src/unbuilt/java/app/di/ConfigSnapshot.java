/*
 * A protobuf-lite message holding a revision number, an enabled flag and two ConfigPayload
 * messages, one default and one for the device. The static setters write a field and set its
 * presence bit in bitField0_: revision 1, device config 2, default config 4, enabled 8. The has...
 * methods read those bits back. The payload getters fall back to ConfigPayload's default instance
 * when no payload is stored, so they do not return null. GeneratedMessageLite reaches creation,
 * builders and the default through dynamicMethod.
 */
package app.di;

public final class ConfigSnapshot extends GeneratedMessageLite implements DefaultsProvider {
    private ConfigPayload defaultConfig_;
    private ConfigPayload deviceConfig_;
    private boolean enabled_;
    private int revision_;

    @Override
    public final Object dynamicMethod(int i, Object first, Object second) {
        // Operation codes are shifted down by one. Case 0 returns 1, case 3 a fresh empty message,
        // case 4 a builder, and case 5 the shared default. Case 1 and unknown codes yield null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ConfigSnapshot();
            case 4:
                return new ConfigSnapshotBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private static final ConfigSnapshot DEFAULT_INSTANCE = new ConfigSnapshot();
    private int bitField0_;

    static {
        // Registering the shared default lets the protobuf runtime find it by class, for example
        // when it builds or parses this message type.
        GeneratedMessageLite.registerDefaultInstance(ConfigSnapshot.class, DEFAULT_INSTANCE);
    }

    public static void setDeviceConfig(ConfigSnapshot snapshot, ConfigPayload config) {
        snapshot.deviceConfig_ = config;
        snapshot.bitField0_ |= 2;
    }

    public static void setEnabled(ConfigSnapshot snapshot, boolean value) {
        snapshot.bitField0_ |= 8;
        snapshot.enabled_ = value;
    }

    public static ConfigSnapshot getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigSnapshotBuilder newBuilder() {
        // Builders start from the shared default, so a message built without setters reports every
        // has... method as false.
        return (ConfigSnapshotBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setDefaultConfig(ConfigSnapshot snapshot, ConfigPayload config) {
        snapshot.defaultConfig_ = config;
        snapshot.bitField0_ |= 4;
    }

    public static void setRevision(ConfigSnapshot snapshot, int value) {
        snapshot.bitField0_ |= 1;
        snapshot.revision_ = value;
    }

    public final ConfigPayload getDefaultConfig() {
        ConfigPayload config = defaultConfig_;
        return config == null ? ConfigPayload.getDefaultInstance() : config;
    }

    public final boolean hasRevision() {
        return (bitField0_ & 1) != 0;
    }

    public final ConfigPayload getDeviceConfig() {
        ConfigPayload config = deviceConfig_;
        return config == null ? ConfigPayload.getDefaultInstance() : config;
    }

    public final int getRevision() {
        return revision_;
    }

    public final boolean hasDefaultConfig() {
        return (bitField0_ & 4) != 0;
    }

    public final boolean isEnabled() {
        return enabled_;
    }

    public final boolean hasEnabled() {
        return (bitField0_ & 8) != 0;
    }
}
