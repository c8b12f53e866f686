package app.di;

public final class ShortArrayType extends ArrayType {
    public static final ShortArrayType instance = new ShortArrayType();

    public ShortArrayType() {
        super(ShortSerializer.INSTANCE);
    }

    @Override
    public int sizeOf(Object array) {
        // Assumes the argument is a short array; any other type throws ClassCastException.
        return ((short[]) array).length;
    }

    @Override
    public Object toBuilder(Object array) {
        short[] sArr = (short[]) array;
        return new ShortArrayList(sArr);
    }

    @Override
    public void readElement(CompositeDecoder compositeDecoder, int i, Object builder, boolean z) {
        // Each call appends one decoded short at the builder's end, so elements land in decode
        // order and the index i only selects the element to decode.
        ShortArrayList shortArrayList = (ShortArrayList) builder;
        short value = compositeDecoder.decodeShortElement(this.descriptor, i);
        // Room for one more element is ensured before the store below.
        GrowableBuffer.ensureCapacity(shortArrayList, 0, 1, null);
        // Stores at the old size, then increments it; with size 3 the value goes to slot 3 and
        // size becomes 4.
        shortArrayList.array[shortArrayList.size++] = value;
    }

    @Override
    public Object emptyArray() {
        return new short[0];
    }

    @Override
    public void writeContents(CompositeEncoder compositeEncoder, Object content, int i) {
        short[] sArr = (short[]) content;
        // Only the first i elements are written, so i must not exceed the array length.
        for (int i2 = 0; i2 < i; i2++) {
            // The loop index serves as the element position passed with the descriptor.
            compositeEncoder.encodeShortElement(this.descriptor, i2, sArr[i2]);
        }
    }
}
