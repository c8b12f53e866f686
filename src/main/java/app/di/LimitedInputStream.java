/*
 * Wraps an InputStream so that reads stop after a byte budget. `remaining` counts down with each
 * byte read, and -1 is reported once it reaches zero, even if the wrapped stream has more data.
 * Closing closes the wrapped stream and zeroes the budget, so any later read returns -1 at once.
 */
package app.di;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream inputStream;
    public long remaining;

    public LimitedInputStream(InputStream inputStream, long remaining) {
        this.inputStream = inputStream;
        this.remaining = remaining;
    }


    @Override
    public final void close() throws IOException {
        super.close();
        this.inputStream.close();
        this.remaining = 0;
    }

    @Override
    public final int read() throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        this.remaining--;
        return this.inputStream.read();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.remaining <= 0) {
            return -1;
        }
        // The request is cut to the budget. For example, with remaining 5 and length 8, at most 5
        // bytes are requested, and if 3 arrive, remaining drops to 2. The cast to int cannot
        // overflow because the minimum never exceeds `length`.
        length = this.inputStream.read(buffer, offset, (int) Math.min((long) length, this.remaining));
        if (length != -1) {
            this.remaining -= (long) length;
        }
        return length;
    }
}
