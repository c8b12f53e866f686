/*
 * Reads a table header out of a ByteBuffer. initFromBuffer stores the position, finds the header
 * by subtracting the int stored at that position, and reads the header's length as a short.
 * getVtableSlot then reads shorts inside that header. A null buffer zeroes all three fields
 * instead.
 */
package app.di;

import java.nio.ByteBuffer;

public class BufferTable {
    public int position;
    public int tableOffset;
    public ByteBuffer buffer;
    public int vtableLength;

    public BufferTable() {
        // Lazily create the shared helper instance.
        if (BufferHelper.defaultInstance == null) {
            BufferHelper.defaultInstance = new BufferHelper();
        }
    }

    public int getVtableSlot(int index) {
        // The index is used as a byte offset, not scaled by the size of a short. An index at or
        // past vtableLength returns 0 without reading, so with vtableLength 6, index 6 gives 0.
        return index < vtableLength ? buffer.getShort(tableOffset + index) : 0;
    }

    public void initFromBuffer(int pos, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            this.position = pos;
            // Example: pos 100 holding the int 20 gives tableOffset 80.
            this.tableOffset = this.position - buffer.getInt(pos);
            this.vtableLength = buffer.getShort(tableOffset);
        } else {
            this.position = 0;
            this.tableOffset = 0;
            this.vtableLength = 0;
        }
    }
}
