/*
 * Decodes an integer of flags from the first characters of an info string at construction, then
 * reports syntax and legacy status from the low bits of those flags.
 */
package app.di;

/**
 * Message info whose flags are read from the leading characters of the info string.
 */
public final class RawMessageInfo implements MessageInfo {
    @Override
    public ConfigSource2 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public boolean isLegacyMessage() {
        return (flags & 2) == 2;
    }

    public RawMessageInfo(
            ConfigSource2 defaultInstance, String stringInfo, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = stringInfo;
        this.objects = objects;
        int position = 0;

        // Read flags: characters at or above 0xD800 carry 13 bits each.
        int first = stringInfo.charAt(position++);
        // A first character below 0xD800 is the whole value; for example, 'A' (65) gives flags 65,
        // so syntax 1, and legacy is off because bit 1 of 65 is 0.
        if (first < 0xD800) {
            flags = first;
        } else {
            int result = first & 0x1FFF;
            int shift = 13;
            int c;
            // Each character at or above 0xD800 adds its low 13 bits at the next 13-bit offset;
            // the first character below 0xD800 ends the value and is ORed in whole at the final
            // shift.
            for (; (c = stringInfo.charAt(position++)) >= 0xD800; shift += 13) {
                result |= (c & 0x1FFF) << shift;
            }

            result |= c << shift;
            flags = result;
        }
    }

    @Override
    public int getSyntax() {
        // Bit 0 set gives syntax 1; bit 0 clear gives syntax 2.
        return (flags & 1) == 1
                ? 1
                : 2;
    }

    public final ConfigSource2 defaultInstance;

    public final int flags;
    public final String info;
    public final Object[] objects;
}
