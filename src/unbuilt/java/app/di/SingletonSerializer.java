/*
 * Serializes a fixed object as an empty structure and deserializes every input to that same
 * instance. The descriptor comes from a lazy value built by DescriptorBuilder, which is handed
 * this serializer.
 */
package app.di;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class SingletonSerializer<T> implements KSerializer<T> {

    public final ValueProvider lazyDescriptor;

    private final T objectInstance;

    public SingletonSerializer(String serialName, T objectInstance) {
        this.objectInstance = objectInstance;
        // The serializer passes this before its constructor finishes, so objectInstance is
        // assigned first.
        this.lazyDescriptor = LazyFactory.create(2, new DescriptorBuilder(serialName, this));
    }

    @Override
    public T deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        // An empty structure must report -1 (decoding done) at once; any element index, for
        // example 0, means unexpected content and throws.
        int i = composite.decodeElementIndex(getDescriptor());
        if (i != -1) {
            throw new SerializationException(StringConcat.concat("Unexpected index ", i));
        }
        UnitObject unit = UnitObject.instance;
        composite.endStructure(descriptor);
        return this.objectInstance;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.lazyDescriptor.getValue();
    }

    @Override
    public void serialize(Encoder encoder, T value) {
        // Writes a structure with no elements, so nothing of the value itself is encoded.
        encoder.beginStructure(getDescriptor()).endStructure(getDescriptor());
    }
}
