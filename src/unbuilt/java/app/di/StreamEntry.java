/*
 * BaseEntry that carries an InputStream along with its metadata, such as offset, length, mode,
 * path and modification time; the type and name go to the base class.
 */
package app.di;

import java.io.InputStream;

public final class StreamEntry extends BaseEntry {
    public final int flags;
    public final long length;
    public final int version;
    public final long offset;
    public final int mode;
    public final String path;
    public final long modifiedTime;
    public final InputStream stream;

    public StreamEntry(int type, String name, int flags, long length, int version, long offset, int mode, String path, long modifiedTime, InputStream stream) {
        // The stream is stored as given; this class never reads it or closes it.
        super(type, name);
        this.flags = flags;
        this.length = length;
        this.version = version;
        this.offset = offset;
        this.mode = mode;
        this.path = path;
        this.modifiedTime = modifiedTime;
        this.stream = stream;
    }
}
