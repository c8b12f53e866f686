/*
 * An AutoValue type holding a file together with its name and config.
 */
package app.di;

import com.google.auto.value.AutoValue;

import java.io.File;

@AutoValue
public abstract class FileEntry {
    public abstract File getFile();

    public abstract String getName();

    public abstract FileConfig getConfig();
}
