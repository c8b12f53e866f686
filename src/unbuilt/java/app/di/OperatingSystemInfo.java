/*
 * Immutable value holder for operating-system details in a report: platform, version, build
 * version and a jailbroken flag. equals accepts any Report.Environment.OperatingSystem and
 * compares it through its accessors, so instances of other implementations with the same four
 * values count as equal.
 */
package app.di;

public final class OperatingSystemInfo extends Report.Environment.OperatingSystem {
    public final String buildVersion;
    public final boolean jailbroken;
    public final int platform;
    public final String version;

    public OperatingSystemInfo(int i, String str, String str2, boolean z, Marker marker) {
        this.platform = i;
        this.version = str;
        this.buildVersion = str2;
        this.jailbroken = z;
    }

    @Override
    public String buildVersion() {
        return this.buildVersion;
    }

    @Override
    public int platform() {
        return this.platform;
    }

    @Override
    public String version() {
        return this.version;
    }

    @Override
    public boolean jailbroken() {
        return this.jailbroken;
    }

    public String toString() {
        StringBuilder builder = StringBuilderFactory.create("OperatingSystem{platform=");
        builder.append(this.platform);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", buildVersion=");
        builder.append(this.buildVersion);
        builder.append(", jailbroken=");
        builder.append(this.jailbroken);
        builder.append("}");
        return builder.toString();
    }

    /**
     * version and buildVersion are dereferenced here and in hashCode, so both must be non-null
     * when those methods are used.
     */
    public boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        if (obj instanceof Report.Environment.OperatingSystem) {
            Report.Environment.OperatingSystem operatingSystem = (Report.Environment.OperatingSystem) obj;
            if (this.platform == operatingSystem.platform() && this.version.equals(operatingSystem.version()) && this.buildVersion.equals(operatingSystem.buildVersion())) {
                if (this.jailbroken == operatingSystem.jailbroken()) {
                    z = true;
                    return z;
                }
            }
        }
        z = false;
        return z;
    }

    public int hashCode() {
        int hashCode = this.buildVersion.hashCode();
        // Folds the four values together with the multiplier 1000003; the boolean adds 1231 or
        // 1237, the same values Boolean.hashCode uses, so equal objects get equal hashes.
        return ((((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ hashCode) * 1000003) ^ (this.jailbroken ? 1231 : 1237);
    }
}
