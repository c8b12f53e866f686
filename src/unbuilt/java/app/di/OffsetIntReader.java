/*
 * Reads a count from a buffer table. Vtable slot 6 gives a relative offset that leads to the int;
 * an absent slot gives 0.
 */
package app.di;

public final class OffsetIntReader extends BufferTable {


    public int getCount() {
        int slot = this.getVtableSlot(6);
        int count;
        if (slot != 0) {
            int offset = slot + this.position;
            count = this.buffer.getInt(offset + this.buffer.getInt(offset));
        } else {
            count = 0;
        }

        return count;
    }
}
