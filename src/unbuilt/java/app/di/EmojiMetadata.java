/*
 * Reads one emoji's fields from a binary table layout in a MetadataRepo, where bufferOffset is an
 * index into the repo's item list. Each getter first calls getReader, which points this thread's
 * shared TableReader at the indexed item. The getter then looks up a vtable slot; a zero slot
 * means the field is absent, and the getter returns 0. The reader is shared per thread, so one
 * getter's read finishes before the next getReader call moves it.
 */
package app.di;

import androidx.emoji2.text.MetadataRepo;

import java.nio.ByteBuffer;

public class EmojiMetadata {
    /**
     * Gives each thread its own reader, so instances reuse it without allocating and threads never
     * share a reader's position.
     */
    public static final ThreadLocal<TableReader> threadReader = new ThreadLocal<>();
    public final MetadataRepo buffer;
    public final int bufferOffset;

    public volatile int cachedHash = 0;

    public EmojiMetadata(MetadataRepo metadataRepo, int offset) {
        this.buffer = metadataRepo;
        this.bufferOffset = offset;
    }

    public short getFlags() {
        BufferTable table = getReader();
        // The vtable slot gives the field's offset relative to table.position; zero means the
        // field is absent, and the flags come back as 0.
        int fieldOffset = table.getVtableSlot(14);
        short flags = fieldOffset != 0 ? table.buffer.getShort(fieldOffset + table.position) : (short) 0;
        return flags;
    }

    public int getCodepoint(int index) {
        BufferTable table = getReader();
        int fieldOffset = table.getVtableSlot(16);
        int codepoint = 0;
        if (fieldOffset != 0) {
            ByteBuffer byteBuffer = table.buffer;
            int vectorOffset = fieldOffset + table.position;
            // Vector elements start after the 4-byte length prefix
            codepoint = byteBuffer.getInt(index * 4 + (byteBuffer.getInt(vectorOffset) + vectorOffset + 4));
        }
        return codepoint;
    }

    public int getCodepointCount() {
        BufferTable table = getReader();
        int fieldOffset = table.getVtableSlot(16);
        int count = 0;
        if (fieldOffset != 0) {
            int vectorOffset = fieldOffset + table.position;
            int vectorStart = table.buffer.getInt(vectorOffset) + vectorOffset;
            // The int at the vector start is the element count, not the first element.
            count = table.buffer.getInt(vectorStart);
        }
        return count;
    }

    public final TableReader getReader() {
        ThreadLocal<TableReader> threadLocal = threadReader;
        TableReader reader = threadLocal.get();
        if (reader == null) {
            reader = new TableReader();
            threadLocal.set(reader);
        }
        MetadataRepo metadataRepo = this.buffer;
        int index = this.bufferOffset;
        BufferTable metadataTable = metadataRepo.WxSraNmVWb3V88HqB;
        int fieldOffset = metadataTable.getVtableSlot(6);
        if (fieldOffset != 0) {
            int vectorOffset = fieldOffset + metadataTable.position;
            // Same vector indexing as getCodepoint: bufferOffset picks the element, and that
            // element is itself a relative offset, which the next line adds to reach the item's
            // table.
            int position = index * 4 + (metadataTable.buffer.getInt(vectorOffset) + vectorOffset + 4);
            int itemPosition = metadataTable.buffer.getInt(position) + position;
            reader.initFromBuffer(itemPosition, metadataTable.buffer);
        }
        return reader;
    }

    public int getId() {
        BufferTable table = getReader();
        int fieldOffset = table.getVtableSlot(4);
        int id = fieldOffset != 0 ? table.buffer.getInt(fieldOffset + table.position) : 0;
        return id;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        // After the default Object prefix, the id and then each codepoint are printed in hex, with
        // the codepoints separated by spaces.
        sb.append(Integer.toHexString(getId()));
        sb.append(", codepoints:");
        int codepointCount = getCodepointCount();
        for (int i = 0; i < codepointCount; i++) {
            sb.append(Integer.toHexString(getCodepoint(i)));
            sb.append(" ");
        }
        return sb.toString();
    }
}
