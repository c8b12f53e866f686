/*
 * Writes single characters and integral numbers directly into a JsonStringWriter buffer. Short,
 * byte and int values are widened and go through the same appendLong path. flush and close do
 * nothing here, and these methods only toggle enabled without ever reading it.
 */
package app.di;

public class PrimitiveWriter {
    public boolean enabled = true;
    public final JsonStringWriter target;

    public PrimitiveWriter(JsonStringWriter jsonStringWriter) {
        this.target = jsonStringWriter;
    }

    public void flush() {
    }

    public final void writeChar(char c) {
        JsonStringWriter writer = this.target;
        // Reserving one slot first lets the post-increment write land inside the array; size then
        // points just past the new character.
        writer.ensureAdditionalCapacity(1);
        ((char[]) writer.array)[writer.size++] = c;
    }

    public void writeLong(long j) {
        this.target.appendLong(j);
    }

    public void writeShort(short s) {
        this.target.appendLong(s);
    }

    public void writeByte(byte b) {
        this.target.appendLong(b);
    }

    public void writeInt(int i) {
        this.target.appendLong(i);
    }

    public void disable() {
        this.enabled = false;
    }

    public void enable() {
        this.enabled = true;
    }

    public void close() {
    }
}
