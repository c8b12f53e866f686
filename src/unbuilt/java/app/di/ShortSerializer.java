/*
 * kotlinx.serialization serializer for Short, described as the primitive kotlin.Short and shared
 * through the single INSTANCE.
 */
package app.di;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ShortSerializer implements KSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();
    public static final SerialDescriptor descriptor;

    static {
        descriptor = new PrimitiveDescriptor("kotlin.Short", BuiltinSerializers.SHORT.INSTANCE);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return Short.valueOf(decoder.decodeShort());
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Accepts any Number and narrows it with shortValue, so an Integer 70000 is written as
        // 4464 (70000 minus 65536).
        encoder.encodeShort(((Number) obj).shortValue());
    }
}
