/*
 * Carries the takeoutUrl string returned for a successful takeout request, and serializes it as a
 * one-element structure with that string at index 0. Decoding reads it either sequentially or
 * through the element-index loop, and marks bit 0 of a mask when it appears. It then passes the
 * mask to the constructor, which throws a missing-field exception if the bit is clear. The only
 * constructor takes this presence mask. A static block builds the serializer singleton and its
 * descriptor, which Companion.serializer returns.
 */
package dralalio.launcher.backend.model.common;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class TakeoutRequestOkResponse {
    public static final Companion Companion = new Companion(null);
    public final String takeoutUrl;

    // Used by the serializer; bit 0 of seen marks takeoutUrl as read.
    public TakeoutRequestOkResponse(int seen, String takeoutUrl) {
        // For example, a structure without takeoutUrl leaves seen at 0, and 0 & 1 is 0, so the
        // helper throws and reports takeoutUrl as missing.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            // The helper always throws, so this only satisfies Java's check that takeoutUrl is
            // assigned on every path that continues.
            throw null;
        }
        this.takeoutUrl = takeoutUrl;
    }

    public static final class $serializer implements GeneratedSerializer<TakeoutRequestOkResponse> {
        public static final TakeoutRequestOkResponse.$serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer<?>[]{StringSerializer.INSTANCE};
        }

        @Override
        public TakeoutRequestOkResponse deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder dec = decoder.beginStructure(desc);
            String takeoutUrl;
            int seen;
            // In sequential mode the single element is read at index 0 and counted as present.
            if (dec.decodeSequentially()) {
                takeoutUrl = dec.decodeStringElement(desc, 0);
                seen = 1;
            } else {
                boolean reading = true;
                takeoutUrl = null;
                seen = 0;
                while(reading) {
                    int index;
                    // -1 ends the loop; any index other than 0 is not in the descriptor and raises
                    // UnknownFieldException.
                    switch(index = dec.decodeElementIndex(desc)) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            seen |= 1;
                            // A second takeoutUrl key replaces the first.
                            takeoutUrl = dec.decodeStringElement(desc, 0);
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before construction, so presence is checked only after all
            // input for it has been consumed.
            dec.endStructure(desc);
            return new TakeoutRequestOkResponse(seen, takeoutUrl);
        }

        @Override
        public void serialize(Encoder encoder, TakeoutRequestOkResponse value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            // takeoutUrl is written as a plain string; the serializer does no check on its
            // contents.
            output.encodeStringElement(desc, 0, value.takeoutUrl);
            output.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            TakeoutRequestOkResponse.$serializer instance = new TakeoutRequestOkResponse.$serializer();
            INSTANCE = instance;
            // The instance precedes the descriptor because the descriptor refers to it; 1 is the
            // element count, and false marks takeoutUrl as required.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.TakeoutRequestOkResponse", instance, 1);
            pluginDescriptor.addElement("takeoutUrl", false);
            descriptor = pluginDescriptor;
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}

        public final KSerializer<TakeoutRequestOkResponse> serializer() {
            return TakeoutRequestOkResponse.$serializer.INSTANCE;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TakeoutRequestOkResponse(takeoutUrl=");
        builder.append(this.takeoutUrl);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public int hashCode() {
        // Delegates to String.hashCode, which agrees with equals comparing takeoutUrl.
        return this.takeoutUrl.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TakeoutRequestOkResponse) {
                TakeoutRequestOkResponse response = (TakeoutRequestOkResponse)other;
                // areEqual tolerates a null on either side.
                if (Intrinsics.areEqual(this.takeoutUrl, response.takeoutUrl)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
