/*
 * AutoValue value type for a package name with its version and a timestamp. AutoValue generates
 * the implementation, with equals and hashCode over all three values.
 */
package app.di;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PackageVersion {
    public abstract long getTimestamp();

    public abstract String getPackageName();

    public abstract long getVersion();
}
