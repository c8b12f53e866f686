/*
 * Gives kotlinx.serialization a serializer for UUID values through its single INSTANCE. The
 * descriptor declares a primitive string kind, so formats write the value as a plain string field
 * rather than as a nested structure.
 */
package shaded;

import java.util.UUID;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** Writes a java.util.UUID as its canonical string form and reads it back. */
public final class UuidSerializer implements KSerializer<UUID> {
    public static final UuidSerializer INSTANCE = new UuidSerializer();
    private static final SerialDescriptor descriptor =
            SerialDescriptorsKt.PrimitiveSerialDescriptor("java.util.UUID", PrimitiveKind.STRING.INSTANCE);

    private UuidSerializer() {
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, UUID value) {
        encoder.encodeString(value.toString());
    }

    @Override
    public UUID deserialize(Decoder decoder) {
        // UUID.fromString throws IllegalArgumentException on text that is not a UUID, so bad input
        // fails the decode instead of yielding null.
        return UUID.fromString(decoder.decodeString());
    }
}
