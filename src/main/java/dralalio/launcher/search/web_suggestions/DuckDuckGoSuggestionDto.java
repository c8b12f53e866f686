/*
 * Holds one suggestion phrase, plus the kotlinx.serialization code that reads and writes it as a
 * structure with a single required string element named "phrase". Companion.serializer returns the
 * singleton $serializer, whose static block builds the descriptor that deserialize, serialize and
 * the mask constructor all share. deserialize records each field it sees in a bitmask and passes
 * the mask and value to the constructor, which rejects a missing phrase. equals, hashCode and
 * toString depend only on phrase.
 */
package dralalio.launcher.search.web_suggestions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class DuckDuckGoSuggestionDto {
    public static final Companion Companion = new Companion(null);
    public final String phrase;

    public final static class Companion {
        public Companion() {
        }

        public final KSerializer<DuckDuckGoSuggestionDto> serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        final String className = "DuckDuckGoSuggestionDto";
        sb.append(className);
        sb.append("(phrase");
        sb.append('=');
        sb.append(this.phrase);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Calls phrase.hashCode() directly, so it matches equals, which compares only phrase.
        return this.phrase.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DuckDuckGoSuggestionDto)) {
            return false;
        }
        final DuckDuckGoSuggestionDto dto = (DuckDuckGoSuggestionDto)other;
        // Intrinsics.areEqual counts two null phrases as equal and otherwise defers to
        // String.equals.
        return Intrinsics.areEqual(this.phrase, dto.phrase);
    }

    /**
     * Takes the seen-field mask from deserialize along with the decoded value; for example, a mask
     * of 0 (no phrase key in the input) throws a missing-field exception, and a mask of 1 stores
     * s.
     */
    public DuckDuckGoSuggestionDto(int n, String s) {
        // bit 0 of the mask marks the required "phrase" field as present
        if (1 != (n & 1)) {
            PluginExceptionsKt.throwMissingFieldException(n, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.phrase = s;
    }

    public static final class $serializer implements GeneratedSerializer<DuckDuckGoSuggestionDto> {
        public static final $serializer INSTANCE;
        public static final SerialDescriptor descriptor;

        private $serializer() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Lists one string serializer, in the same order as the descriptor's elements.
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $serializer.descriptor;
        }

        static {
            INSTANCE = new $serializer();
            final PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("dralalio.launcher.search.web_suggestions.DuckDuckGoSuggestionDto", $serializer.INSTANCE, 1);
            // The false flag marks phrase as not optional, which is why a zero mask makes the
            // constructor throw.
            serialDesc.addElement("phrase", false);
            descriptor = serialDesc;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so an empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public DuckDuckGoSuggestionDto deserialize(Decoder decoder) {
            boolean reading = true;
            int seenMask = 0;
            String phrase = null;

            final SerialDescriptor desc = this.getDescriptor();
            final CompositeDecoder v = decoder.beginStructure(desc);
            // A format that decodes sequentially promises elements in descriptor order, so element
            // 0 is read at once with no index lookup.
            if (v.decodeSequentially()) {
                phrase = v.decodeStringElement(desc, 0);
                seenMask |= 1;
            } else {
                while (reading) {
                    // A value of -1 means the structure has ended. Index 0 is phrase, and any
                    // other index throws UnknownFieldException. For example, {"phrase":"x"} yields
                    // 0 and then -1, which leaves the mask at 1.
                    final int index = v.decodeElementIndex(desc);
                    if (index != -1) {
                        if (index == 0) {
                            phrase = v.decodeStringElement(desc, 0);
                            seenMask |= 1;
                            // If phrase appears more than once, each later value overwrites the
                            // earlier one.
                            continue;
                        }
                        throw new UnknownFieldException(index);
                    }
                    reading = (false);
                }
            }
            // The structure is closed before the object is built, so a missing-field exception is
            // raised only after the decoder finishes reading.
            v.endStructure(desc);
            return new DuckDuckGoSuggestionDto(seenMask, phrase);
        }

        @Override
        public void serialize(Encoder encoder, DuckDuckGoSuggestionDto dto) {
            final SerialDescriptor desc = this.getDescriptor();
            final CompositeEncoder v = encoder.beginStructure(desc);
            // Writes only element 0, which matches the one-element descriptor, so deserialize can
            // read the output back.
            v.encodeStringElement(desc, 0, dto.phrase);
            v.endStructure(desc);
        }
    }
}
