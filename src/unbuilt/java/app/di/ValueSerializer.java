/*
 * Contract for decoding a T from a kotlinx.serialization Decoder and exposing its descriptor.
 */
package app.di;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface ValueSerializer<T> {
    public abstract T deserialize(Decoder decoder);

    public abstract SerialDescriptor getDescriptor();
}
