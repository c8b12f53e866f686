package app.di;

/**
 * Plain mutable record of one installed app; every field is public and also exposed through the
 * ItemFlags accessors, so direct writes and setter writes are interchangeable.
 */
public final class AppInfo implements ItemFlags {
    public static final AppInfoCompanion Companion;

    public int id;

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public String label;

    @Override
    public String getLabel() {
        return this.label;
    }

    public String packageName;

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Arguments are stored in the order given, so callers must match this sixteen-value order
     * exactly; cacheSize and cacheBytes are separate fields and are not cross-checked.
     */
    public AppInfo(int id, String label, String packageName, long installTime, int iconRes, int targetSdk, long cacheSize, long lastUsed, long dataSize, long cacheBytes, int versionCode, int launchCount, long lastUpdateTime, String iconPath, String category, Long lastLaunch) {
        this.id = id;
        this.label = label;
        this.packageName = packageName;
        this.installTime = installTime;
        this.iconRes = iconRes;
        this.targetSdk = targetSdk;
        this.cacheSize = cacheSize;
        this.lastUsed = lastUsed;
        this.dataSize = dataSize;
        this.cacheBytes = cacheBytes;
        this.versionCode = versionCode;
        this.launchCount = launchCount;
        this.lastUpdateTime = lastUpdateTime;
        this.iconPath = iconPath;
        this.category = category;
        this.lastLaunch = lastLaunch;
    }

    public int launchCount;

    /**
     * Only iconRes, cacheBytes, id, iconPath and category have setters; other fields change only
     * by direct field writes.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setCacheBytes(long cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public String iconPath;

    @Override
    public String getIconPath() {
        return this.iconPath;
    }

    @Override
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String category;

    @Override
    public String getCategory() {
        return this.category;
    }

    @Override
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Boxed so that null can mean no launch recorded, unlike the primitive long timestamps, which
     * default to zero.
     */
    public Long lastLaunch;

    @Override
    public Long getLastLaunch() {
        return this.lastLaunch;
    }

    public long installTime;

    @Override
    public long getInstallTime() {
        return this.installTime;
    }

    public int iconRes;

    @Override
    public int getIconRes() {
        return this.iconRes;
    }

    public int targetSdk;

    @Override
    public int getTargetSdk() {
        return this.targetSdk;
    }

    public int versionCode;

    @Override
    public int getVersionCode() {
        return this.versionCode;
    }

    public long cacheSize;

    @Override
    public long getCacheSize() {
        return this.cacheSize;
    }

    public long lastUsed;

    @Override
    public long getLastUsed() {
        return this.lastUsed;
    }

    public long lastUpdateTime;

    @Override
    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public long dataSize;

    @Override
    public long getDataSize() {
        return this.dataSize;
    }

    public long cacheBytes;

    @Override
    public long getCacheBytes() {
        return this.cacheBytes;
    }

    public static final class AppInfoCompanion {
        public AppInfoCompanion(ConstructorMarker marker) {
        }
    }

    static {
        // The companion is built once during class initialisation with a null marker and shared
        // through the static field.
        final AppInfoCompanion companion = new AppInfoCompanion(null);
        Companion = companion;
    }
}
