/*
 * Wraps a byte array as a growable buffer whose logical size is fixed at the initial array length;
 * snapshot copies just those bytes.
 */
package app.di;

import java.util.Arrays;

public final class ByteArrayBuffer extends GrowableBuffer<byte[]> {
    public byte[] buffer;
    public int size;

    public ByteArrayBuffer(byte[] bArr) {
        buffer = bArr;
        size = bArr.length;
        // Ensures at least ten bytes of storage: a 3-byte array grows to 10 and a 6-byte one to
        // 12, while size keeps the original length.
        ensureCapacity(10);
    }

    @Override
    public Object snapshot() {
        return Arrays.copyOf(buffer, size);
    }

    // Grows to at least twice the current length.
    @Override
    public void ensureCapacity(int i) {
        byte[] bArr = buffer;
        if (bArr.length < i) {
            int length = bArr.length;
            length *= 2;
            buffer = Arrays.copyOf(bArr, i < length ? length : i);
        }
    }

    @Override
    public int size() {
        return size;
    }
}
