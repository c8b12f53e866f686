/*
 * Lists the error codes a takeout request can fail with, and serializes each one as its ordinal
 * against an enum descriptor of six names. Decoding maps the decoded index straight back through
 * values(), so the descriptor's names must stay in the same order as the constants.
 * Companion.serializer returns the singleton serializer built in the static block.
 */
package dralalio.launcher.backend.model.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.EnumDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public enum TakeoutRequestError {
    MISSING_REPORT_ID,
    MISSING_TOKEN,
    INVALID_TOKEN_FORMAT,
    INVALID_TOKEN_VALUE,
    TOO_MUCH_CLOCK_DRIFT,
    NO_SUCH_REPORT;

    public static final Companion Companion = new Companion(null);

    public static final class $serializer implements GeneratedSerializer<TakeoutRequestError> {
        public static final TakeoutRequestError.$serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        private $serializer() {}

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // An enum has no child elements, so the list is empty.
            return new KSerializer<?>[0];
        }

        @Override
        public TakeoutRequestError deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            // decodeEnum yields the element index in the descriptor, which equals the ordinal
            // because the names were added in declaration order.
            int index = decoder.decodeEnum(desc);
            return TakeoutRequestError.values()[index];
        }

        @Override
        public void serialize(Encoder encoder, TakeoutRequestError value) {
            SerialDescriptor desc = getDescriptor();
            // Writes the ordinal; for example, TOO_MUCH_CLOCK_DRIFT is 4, which the format maps to
            // the descriptor's fifth name.
            encoder.encodeEnum(desc, value.ordinal());
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            // EnumDescriptor takes no serializer reference, so here the descriptor is built before
            // INSTANCE. Any constant added to the enum needs a matching addElement in the same
            // position and a larger count.
            PluginGeneratedSerialDescriptor enumDescriptor = new EnumDescriptor("dralalio.launcher.backend.model.common.TakeoutRequestError", 6);
            enumDescriptor.addElement("MISSING_REPORT_ID", false);
            enumDescriptor.addElement("MISSING_TOKEN", false);
            enumDescriptor.addElement("INVALID_TOKEN_FORMAT", false);
            enumDescriptor.addElement("INVALID_TOKEN_VALUE", false);
            enumDescriptor.addElement("TOO_MUCH_CLOCK_DRIFT", false);
            enumDescriptor.addElement("NO_SUCH_REPORT", false);
            descriptor = enumDescriptor;
            INSTANCE = new TakeoutRequestError.$serializer();
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}

        public final KSerializer<TakeoutRequestError> serializer() {
            return TakeoutRequestError.$serializer.INSTANCE;
        }
    }
}
