/*
 * kotlinx serializer for Float values, shared through a singleton with a primitive "kotlin.Float"
 * descriptor.
 */
package app.di;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class FloatSerializer implements KSerializer {
    public static final FloatSerializer instance = new FloatSerializer();
    public static final SerialDescriptor descriptor = new PrimitiveDescriptor("kotlin.Float", DescriptorKind.FloatKind.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        // Reads the value through the decoder and boxes it as a Float.
        return Float.valueOf(decoder.RJAewL88BBm0bxYXrkX());
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Accepts any Number and narrows it to float; a non-Number argument throws
        // ClassCastException.
        encoder.encodeFloat(((Number) obj).floatValue());
    }
}
