/*
 * A codec command holding a slice of a byte array: applying a strategy writes size bytes starting
 * at offset through it, and the long value it reports is that size.
 */
package app.di;

public final class BytesCommand extends AbstractStreamCodec {
    public final CommandContext owner;

    public final int offset;

    public final int size;

    public final byte[] bytes;

    /**
     * The second argument is the size and the last is the offset.
     */
    public BytesCommand(CommandContext commandContext, int i, byte[] bArr, int i2) {
        super();
        this.owner = commandContext;
        this.size = i;
        this.bytes = bArr;
        this.offset = i2;
    }

    @Override
    public void setStrategy(Strategy strategy) {
        ((ByteWriter) strategy).writeBytes(this.bytes, this.offset, this.size);
    }

    @Override
    public long readLongValue() {
        return (long) this.size;
    }

    @Override
    public CommandContext getContext() {
        return this.owner;
    }
}
