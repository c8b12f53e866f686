package app.di;

import java.util.Arrays;

public final class FloatArrayBuffer extends GrowableBuffer<float[]> {
    public float[] data;
    public int size;

    public FloatArrayBuffer(float[] data) {
        this.data = data;
        this.size = data.length;
        // This grows the backing array to at least 10 slots at the start. Size stays at the
        // original length, so the extra slots are unused.
        ensureCapacity(10);
    }

    @Override
    public Object toArray() {
        // Only the first size elements are returned, never the spare capacity.
        return Arrays.copyOf(this.data, this.size);
    }

    @Override
    public void ensureCapacity(int capacity) {
        float[] fArr = this.data;
        if (fArr.length < capacity) {
            // Growth at least doubles the array. For example, with length 4 and capacity 5, the
            // new length is 8.
            int length = fArr.length * 2;
            if (capacity < length) {
                capacity = length;
            }
            this.data = Arrays.copyOf(fArr, capacity);
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }
}
