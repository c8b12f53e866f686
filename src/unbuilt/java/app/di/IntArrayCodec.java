/*
 * ArrayCodec for int[] values, built on IntegerType. Writing emits the first size ints one at a
 * time under this codec's field number. Reading decodes one int per call and appends it to an
 * IntArrayBuffer builder.
 */
package app.di;

public final class IntArrayCodec extends ArrayCodec {
    public static final IntArrayCodec instance = new IntArrayCodec();

    public IntArrayCodec() {
        super(IntegerType.instance);
    }

    @Override
    public int sizeOf(Object value) {
        return ((int[]) value).length;
    }

    @Override
    public void writeContents(ProtoWriter writer, Object value, int size) {
        int[] array = (int[]) value;
        // Only the first size entries are written, so size must not exceed the array length; with
        // size 3 it writes indexes 0, 1 and 2.
        for (int i = 0; i < size; i++) {
            writer.writeInt(this.fieldNumber, i, array[i]);
        }
    }

    @Override
    public void readFrom(ProtoReader reader, int tag, Object builder, boolean repeated) {
        IntArrayBuffer arrayBuilder = (IntArrayBuffer) builder;
        int value = reader.readInt(this.fieldNumber, tag);
        // Called before values and size are read, so the slot at index size is ready for the new
        // value; with size 2 the value lands at index 2 and size becomes 3.
        GrowableBuffer.ensureCapacity(arrayBuilder, 0, 1, null);
        int[] buffer = arrayBuilder.values;
        int index = arrayBuilder.size;
        arrayBuilder.size = index + 1;
        buffer[index] = value;
    }

    @Override
    public Object newEmptyArray() {
        // Each call returns a new empty array.
        int[] values = {};
        return values;
    }

    @Override
    public Object toBuilder(Object value) {
        int[] values = (int[]) value;
        return new IntArrayBuffer(values);
    }
}
