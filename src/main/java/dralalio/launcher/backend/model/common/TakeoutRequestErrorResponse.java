/*
 * Wraps one TakeoutRequestError as the single required field named error, and serializes it as a
 * one-element structure whose element delegates to the enum's own serializer. Decoding reads that
 * element either sequentially or by index, and records its presence in bit 0 of a mask. The
 * mask-checking constructor throws a missing-field exception when that bit is clear. The
 * serializer singleton and its descriptor come from one static block, and Companion.serializer
 * returns the singleton.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class TakeoutRequestErrorResponse {
    public static final Companion Companion = new Companion(null);
    public final TakeoutRequestError error;

    // Used by the serializer; bit 0 of seen marks error as read.
    public TakeoutRequestErrorResponse(int seen, TakeoutRequestError error) {
        // seen & 1 tests bit 0 only; a seen of 0 means error never appeared, and the exception
        // reports it using the descriptor.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // Never reached, since the helper throws; it lets Java see that error is not left
            // unassigned.
            throw null;
        }
        this.error = error;
    }

    public static final class $serializer implements GeneratedSerializer<TakeoutRequestErrorResponse> {
        public static final TakeoutRequestErrorResponse.$serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The one child is the enum serializer, at index 0 as in the descriptor.
            return new KSerializer<?>[]{TakeoutRequestError.$serializer.INSTANCE};
        }

        @Override
        public TakeoutRequestErrorResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder dec = decoder.beginStructure(desc);
            // Held as Object because decodeSerializableElement returns the generic element type;
            // it is cast once after decoding ends.
            Object error = null;
            int seen;
            if (dec.decodeSequentially()) {
                // Sequential mode has no earlier value, so null is passed as the previous value.
                error = dec.decodeSerializableElement(desc, 0, TakeoutRequestError.$serializer.INSTANCE, null);
                seen = 1;
            } else {
                boolean reading = true;
                seen = 0;
                while(reading) {
                    int index;
                    switch(index = dec.decodeElementIndex(desc)) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            seen |= 1;
                            // The current value is passed as the previous one, so a duplicate key
                            // is decoded with the earlier result available to the decoder.
                            error = dec.decodeSerializableElement(desc, 0, TakeoutRequestError.$serializer.INSTANCE, error);
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            dec.endStructure(desc);
            // Casting null succeeds, so an absent error still reaches the constructor, whose bit
            // check rejects it.
            return new TakeoutRequestErrorResponse(seen, (TakeoutRequestError)error);
        }

        @Override
        public void serialize(Encoder encoder, TakeoutRequestErrorResponse value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeSerializableElement(desc, 0, TakeoutRequestError.$serializer.INSTANCE, value.error);
            output.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            TakeoutRequestErrorResponse.$serializer instance = new TakeoutRequestErrorResponse.$serializer();
            INSTANCE = instance;
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.TakeoutRequestErrorResponse", instance, 1);
            pluginDescriptor.addElement("error", false);
            descriptor = pluginDescriptor;
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}

        public final KSerializer<TakeoutRequestErrorResponse> serializer() {
            return TakeoutRequestErrorResponse.$serializer.INSTANCE;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TakeoutRequestErrorResponse(error=");
        StringBuilder appended = builder.append(this.error);
        appended.append(')');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Enum constants use identity-based hashing, so this value is stable within a run but not
        // between runs.
        return this.error.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TakeoutRequestErrorResponse) {
                TakeoutRequestErrorResponse response = (TakeoutRequestErrorResponse)other;
                // Comparing with == is enough because each enum constant exists once.
                if (this.error == response.error) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
