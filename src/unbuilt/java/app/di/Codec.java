/*
 * Reads and writes values of type T through data readers and writers.
 */
package app.di;

import java.io.IOException;

public abstract class Codec<T> {
    public abstract T read(DataReader reader);

    public abstract void write(DataWriter writer, T t) throws IOException;
}
