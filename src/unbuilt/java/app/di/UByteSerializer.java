/*
 * kotlinx.serialization serializer for UByte, shared through one INSTANCE. Values are written as
 * an inline value holding a single byte under the primitive descriptor "kotlin.UByte". The byte
 * passes through unchanged in both directions, so a UByte's stored data round-trips bit for bit.
 */
package app.di;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class UByteSerializer implements KSerializer {
    public static final UByteSerializer INSTANCE = new UByteSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptors.createPrimitive("kotlin.UByte",
            BytePrimitiveKind.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Decoding goes through decodeInline with the same descriptor that serialize uses for
        // encodeInline, so formats treat the value symmetrically.
        byte value = decoder.decodeInline(descriptor).decodeByte();
        return new UByte(value);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        byte data = ((UByte) value).data;
        encoder.encodeInline(descriptor).encodeByte(data);
    }
}
