/*
 * Serializes char arrays one element at a time, tagged CHAR, through the shared INSTANCE. Writing
 * sends each of the first length chars with its index. Reading decodes one char and appends it to
 * a CharArrayBuilder, and toBuilder seeds that builder from an existing array.
 */
package app.di;

public final class CharArraySerializer extends PrimitiveArraySerializer {
    public static final CharArraySerializer INSTANCE = new CharArraySerializer();

    public CharArraySerializer() {
        super(TypeTags.CHAR);
    }

    @Override
    public int size(Object array) {
        return ((char[]) array).length;
    }

    @Override
    public void writeElements(Encoder encoder, Object content, int length) {
        char[] array = (char[]) content;
        for (int i = 0; i < length; ++i) {
            encoder.writeElement(descriptor, i, array[i]);
        }
    }

    @Override
    public void readElement(Decoder decoder, int index, Object builder, boolean ignore) {
        CharArrayBuilder arrayBuilder = (CharArrayBuilder) builder;
        char value = decoder.readChar(descriptor, index);
        // Runs before the store below, which writes at position and then advances position by one.
        GrowableBuffer.ensureCapacity(arrayBuilder, 0, 1, null);
        arrayBuilder.buffer[arrayBuilder.position++] = value;
    }

    @Override
    public Object emptyArray() {
        return new char[0];
    }

    @Override
    public Object toBuilder(Object compact) {
        char[] array = (char[]) compact;
        return new CharArrayBuilder(array);
    }
}
