/*
 * Decodes unsigned numbers written as plain text. Each method reads the next string from the
 * InputReader, parses it as an unsigned value and returns its bit pattern in the matching signed
 * Java type. Parse errors raised as IllegalArgumentException become an InputReader failure that
 * names the target type and the input. Only single primitive values are handled: structured
 * decoding is rejected, and the delegate comes from the service definition's descriptor.
 */
package app.di;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class UnsignedPrimitiveDecoder extends AbstractStreamCodec {
    public final InputReader input;

    @Override
    public final AbstractStreamCodec getDelegate() {
        return this.delegateDescriptor;
    }

    public final AbstractStreamCodec delegateDescriptor;

    @Override
    public final int decodeInt() {
        InputReader inputReader = this.input;
        String nextString = inputReader.nextString();
        try {
            UInt parsed = CollectionsFactory.parseUnsignedInt(nextString, 10);
            if (parsed == null) {
                // A null parse result is reported through Errors.invalid; the throw null after it
                // marks this path as ending there.
                Errors.invalid(nextString);
                throw null;
            }
            // The unsigned bits come back unchanged, so "4294967295" yields -1 as a Java int.
            return parsed.data;
        } catch (IllegalArgumentException unused) {
            // Mask 6 leaves the last two parameters of fail at their defaults.
            InputReader.fail$default(inputReader, "Failed to parse type 'UInt' for input '" + nextString + "'", 0, null, 6, null);
            throw null;
        }
    }

    @Override
    public final long decodeLong() {
        InputReader inputReader = this.input;
        String nextString = inputReader.nextString();
        try {
            ULong parsed = CollectionsFactory.parseUnsignedLong(nextString);
            if (parsed == null) {
                Errors.invalid(nextString);
                throw null;
            }
            return parsed.data;
        } catch (IllegalArgumentException unused) {
            InputReader.fail$default(inputReader, "Failed to parse type 'ULong' for input '" + nextString + "'", 0, null, 6, null);
            throw null;
        }
    }

    @Override
    public final short decodeShort() {
        InputReader inputReader = this.input;
        String nextString = inputReader.nextString();
        try {
            UInt parsed = CollectionsFactory.parseUnsignedInt(nextString, 10);
            int value;
            UShort result;
            // The value is parsed as an unsigned int and accepted only when its comparison with
            // 65535 is not above zero. So "65535" becomes (short) -1, while "65536" becomes null
            // and is reported invalid.
            if (parsed != null && UnsignedMath.compare(value = parsed.data, 65535) <= 0) {
                result = new UShort((short) value);
            } else {
                result = null;
            }
            if (result == null) {
                Errors.invalid(nextString);
                throw null;
            }
            return result.data;
        } catch (IllegalArgumentException unused) {
            InputReader.fail$default(inputReader, "Failed to parse type 'UShort' for input '" + nextString + "'", 0, null, 6, null);
            throw null;
        }
    }

    @Override
    public final byte decodeByte() {
        InputReader inputReader = this.input;
        String nextString = inputReader.nextString();
        try {
            UInt parsed = CollectionsFactory.parseUnsignedInt(nextString, 10);
            int value;
            UByte result;
            // Same range check against 255: "255" gives (byte) -1, and "256" is reported invalid.
            if (parsed != null && UnsignedMath.compare(value = parsed.data, 255) <= 0) {
                result = new UByte((byte) value);
            } else {
                result = null;
            }
            if (result == null) {
                Errors.invalid(nextString);
                throw null;
            }
            return result.data;
        } catch (IllegalArgumentException unused) {
            InputReader.fail$default(inputReader, "Failed to parse type 'UByte' for input '" + nextString + "'", 0, null, 6, null);
            throw null;
        }
    }

    @Override
    public final int decodeElementIndex(SerialDescriptor serialDescriptor) {
        // Element indices belong to structured types, which this decoder does not read.
        throw new IllegalStateException("unsupported".toString());
    }

    public UnsignedPrimitiveDecoder(InputReader inputReader, ServiceDefinitionP serviceDefinitionP) {
        this.input = inputReader;
        this.delegateDescriptor = serviceDefinitionP.descriptor;
    }
}
