/*
 * Serializes boolean[] through the generic PrimitiveArrayAdapter, with BooleanAdapter as the
 * element handler. Writing goes element by element through the writer. Reading appends each
 * decoded value to a BooleanArrayBuffer, which toBuilder can seed from an existing array.
 */
package app.di;

public final class BooleanArrayAdapter extends PrimitiveArrayAdapter {
    public static final BooleanArrayAdapter INSTANCE = new BooleanArrayAdapter();

    public BooleanArrayAdapter() {
        super(BooleanAdapter.INSTANCE);
    }

    @Override
    public int collectionSize(Object array) {
        return ((boolean[]) array).length;
    }

    @Override
    public void writeContent(CompositeWriter writer, Object array, int size) {
        boolean[] values = (boolean[]) array;
        // Only the first size elements are written.
        for (int index = 0; index < size; index++) {
            writer.writeBooleanElement(tag, index, values[index]);
        }
    }

    @Override
    public void readElement(CompositeReader reader, int index, Object builder, boolean checkIndex) {
        BooleanArrayBuffer buffer = (BooleanArrayBuffer) builder;
        boolean value = reader.readBooleanElement(tag, index);
        // The buffer grows so that one more element fits before the write at position, which then
        // advances.
        ArrayBuffer.ensureCapacity$default(buffer, 0, 1, null);
        buffer.buffer[buffer.position++] = value;
    }

    @Override
    public Object newArray() {
        return new boolean[0];
    }

    @Override
    public Object toBuilder(Object array) {
        boolean[] values = (boolean[]) array;
        return new BooleanArrayBuffer(values);
    }
}
