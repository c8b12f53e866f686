/*
 * Holds a sku and purchaseToken pair and carries the kotlinx.serialization serializer that turns
 * it into and out of a two-field structure. Encoding writes sku at element 0 and purchaseToken at
 * element 1. Decoding reads them either in order or by element index and records which ones
 * arrived in a bitmask. It then hands that mask to the mask-checking constructor, which rejects
 * the object unless both were seen. A static block builds the serializer singleton and its
 * descriptor together, and both Companion.serializer and the static serializer method return that
 * singleton.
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

public final class PurchaseInfoRequest {
    public static final Companion Companion = new Companion(null);
    public final String sku;
    public final String purchaseToken;

    // Used by the serializer; bit 0 of seen marks sku, bit 1 marks purchaseToken as read.
    public PurchaseInfoRequest(int seen, String sku, String purchaseToken) {
        // Both bits must be set. For example, if only sku was read, seen is 1 and 1 & 3 is 1, not
        // 3, so the missing-field exception reports purchaseToken using the descriptor.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this statement is never reached; it
            // only lets Java accept that the final fields stay unassigned on this path.
            throw null;
        }
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    /**
     * Constructor for direct callers; unlike the mask constructor it does no presence check.
     */
    public PurchaseInfoRequest(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public static final class $serializer implements GeneratedSerializer<PurchaseInfoRequest> {
        public static final PurchaseInfoRequest.$serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The order matches the descriptor's element indices: sku at 0, purchaseToken at 1.
            return new KSerializer<?>[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public PurchaseInfoRequest deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder dec = decoder.beginStructure(desc);
            String sku;
            String purchaseToken;
            int seen;
            // A sequential decoder delivers every element in declaration order, so both are read
            // by fixed index and marked present without looping.
            if (dec.decodeSequentially()) {
                sku = dec.decodeStringElement(desc, 0);
                purchaseToken = dec.decodeStringElement(desc, 1);
                seen = 3;
            } else {
                boolean reading = true;
                sku = null;
                purchaseToken = null;
                seen = 0;
                while(reading) {
                    int index;
                    // decodeElementIndex returns the next element's index in whatever order the
                    // input has, or -1 (CompositeDecoder.DECODE_DONE) when the structure ends; any
                    // other index is not in the descriptor and fails.
                    switch(index = dec.decodeElementIndex(desc)) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // A repeated key sets the same bit again and overwrites the earlier
                            // value.
                            seen |= 1;
                            sku = dec.decodeStringElement(desc, 0);
                            break;
                        case 1:
                            seen |= 2;
                            purchaseToken = dec.decodeStringElement(desc, 1);
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
            }

            // The structure is closed before the constructor checks presence, so a missing field
            // is reported only after all input for it is consumed.
            dec.endStructure(desc);
            return new PurchaseInfoRequest(seen, sku, purchaseToken);
        }

        @Override
        public void serialize(Encoder encoder, PurchaseInfoRequest value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, value.sku);
            output.encodeStringElement(desc, 1, value.purchaseToken);
            output.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            PurchaseInfoRequest.$serializer instance = new PurchaseInfoRequest.$serializer();
            INSTANCE = instance;
            // The instance is created first because the descriptor takes it as an argument. The 2
            // is the element count, and the false passed to each addElement marks both elements as
            // required.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("dralalio.launcher.backend.model.common.PurchaseInfoRequest", instance, 2);
            pluginDescriptor.addElement("sku", false);
            pluginDescriptor.addElement("purchaseToken", false);
            descriptor = pluginDescriptor;
        }
    }

    /** The serializer (Companion.serializer) as Kotlin callers name it. */
    public static KSerializer<PurchaseInfoRequest> serializer() {
        return $serializer.INSTANCE;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}

        public final KSerializer<PurchaseInfoRequest> serializer() {
            return PurchaseInfoRequest.$serializer.INSTANCE;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PurchaseInfoRequest) {
                PurchaseInfoRequest request = (PurchaseInfoRequest)other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
                if (Intrinsics.areEqual(this.sku, request.sku) && Intrinsics.areEqual(this.purchaseToken, request.purchaseToken)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the two string hashes as sku * 31 + purchaseToken; for example, "a" (97) and
        // "b" (98) give 97 * 31 + 98 = 3105.
        return this.sku.hashCode() * 31 + this.purchaseToken.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PurchaseInfoRequest(sku=");
        StringBuilder appended = builder.append(this.sku);
        appended.append(", purchaseToken=");
        appended.append(this.purchaseToken);
        appended.append(')');
        return builder.toString();
    }
}
