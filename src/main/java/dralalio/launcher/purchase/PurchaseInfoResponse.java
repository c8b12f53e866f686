package dralalio.launcher.purchase;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class PurchaseInfoResponse {
    public static final Companion Companion = new Companion(null);
    public final long expiryTimeMillis;
    public final int paymentState;

    /**
     * seen1 is a bit mask of the fields the decoder actually read: bit 0 is expiryTimeMillis and
     * bit 1 is paymentState. Both fields are required, so the mask must be 3.
     */
    public PurchaseInfoResponse(int seen1, long expiryTimeMillis, int paymentState) {
        if (3 != (seen1 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, PurchaseInfoResponse.$serializer.INSTANCE.getDescriptor());
            // If the call above returns instead of throwing, this raises a NullPointerException.
            // That way no instance is ever built with a field missing.
            throw null;
        }
        this.expiryTimeMillis = expiryTimeMillis;
        this.paymentState = paymentState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchaseInfoResponse)) {
            return false;
        }
        PurchaseInfoResponse other = (PurchaseInfoResponse) o;
        if (this.expiryTimeMillis != other.expiryTimeMillis) {
            return false;
        }
        return this.paymentState == other.paymentState;
    }

    @Override
    public int hashCode() {
        // Folds the long the same way Long.hashCode does, then combines it with paymentState by
        // the usual 31 multiplier. For example, expiryTimeMillis 1 and paymentState 2 give 31 + 2
        // = 33. Fields that are equal always hash equally.
        return ((int) (this.expiryTimeMillis ^ (this.expiryTimeMillis >>> 32)) * 31) + this.paymentState;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("PurchaseInfoResponse(expiryTimeMillis=");
        b.append(this.expiryTimeMillis);
        b.append(", paymentState=");
        return b.append(this.paymentState).append(')').toString();
    }

    /** The serializer (Companion.serializer) as Kotlin callers name it. */
    public static KSerializer<PurchaseInfoResponse> serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        public final KSerializer<PurchaseInfoResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    public static final class $serializer implements GeneratedSerializer<PurchaseInfoResponse> {
        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The element order fixes the indexes: 0 is expiryTimeMillis and 1 is paymentState.
            // childSerializers, deserialize and serialize all rely on these same indexes.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.purchase.PurchaseInfoResponse", INSTANCE, 2);
            // false marks the element as not optional. Leaving it out of the input therefore fails
            // in the constructor rather than defaulting.
            serialDescriptor.addElement("expiryTimeMillis", false);
            serialDescriptor.addElement("paymentState", false);
            descriptor = serialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            return new KSerializer[]{LongSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public PurchaseInfoResponse deserialize(Decoder decoder) {
            int seenMask;
            int paymentStateValue;
            long expiryTimeValue;
            boolean running = true;
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
            if (beginStructure.decodeSequentially()) {
                expiryTimeValue = beginStructure.decodeLongElement(serialDescriptor, 0);
                paymentStateValue = beginStructure.decodeIntElement(serialDescriptor, 1);
                // A sequential decoder delivers every element in index order, so both bits count
                // as seen.
                seenMask = 3;
            } else {
                long expiryTimeRead = 0;
                int maskRead = 0;
                int paymentStateRead = 0;
                while (running) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                    // -1 is the decoder's end-of-structure signal. If an index repeats, the later
                    // value replaces the earlier one, and the bit stays set.
                    if (decodeElementIndex == -1) {
                        running = false;
                    } else if (decodeElementIndex == 0) {
                        expiryTimeRead = beginStructure.decodeLongElement(serialDescriptor, 0);
                        maskRead |= 1;
                    } else if (decodeElementIndex == 1) {
                        paymentStateRead = beginStructure.decodeIntElement(serialDescriptor, 1);
                        maskRead |= 2;
                    } else {
                        throw new UnknownFieldException(decodeElementIndex);
                    }
                }
                seenMask = maskRead;
                paymentStateValue = paymentStateRead;
                expiryTimeValue = expiryTimeRead;
            }
            beginStructure.endStructure(serialDescriptor);
            // endStructure has already run, so a missing field is reported only after the whole
            // structure has been consumed.
            return new PurchaseInfoResponse(seenMask, expiryTimeValue, paymentStateValue);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, PurchaseInfoResponse value) {
            SerialDescriptor serialDescriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            // Both fields are always written, in descriptor index order.
            output.encodeLongElement(serialDescriptor, 0, value.expiryTimeMillis);
            output.encodeIntElement(serialDescriptor, 1, value.paymentState);
            output.endStructure(serialDescriptor);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
