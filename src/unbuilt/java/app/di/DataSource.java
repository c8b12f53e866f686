/*
 * Closeable byte source that reads into a buffer and exposes a timeout.
 */
package app.di;

import java.io.Closeable;
import java.io.IOException;

public interface DataSource extends Closeable {
    @Override
    void close() throws IOException;

    long read(Buffer buffer, long byteCount);

    Timeout timeout();
}
