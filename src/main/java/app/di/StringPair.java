/*
 * IconPackEntry identified by a package name and a resource name, both set at construction and
 * returned unchanged by their getters.
 */
package app.di;

/**
 * Icon pack entry named only by package and resource; getLabel always returns null.
 */
public final class StringPair extends IconPackEntry {
    public final String packageName;
    public final String resourceName;

    public StringPair(String packageName2, String resourceName2) {
        super();
        this.packageName = packageName2;
        this.resourceName = resourceName2;
    }

    @Override
    public String getLabel() {
        return null;
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public String getResourceName() {
        return this.resourceName;
    }

    /**
     * No separate flags are stored; this returns the same value as getResourceName.
     */
    @Override
    public String getFlags() {
        return resourceName;
    }
}
