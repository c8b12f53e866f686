/*
 * Holds one installed-app record as sixteen public mutable fields, filled all at once by the
 * constructor and read through plain getters. A few fields also have setters. The same fields are
 * exposed a second time through RecordAccessor, whose generic method names map one to one onto
 * these fields, so code that knows only RecordAccessor reads and writes this record's data. The
 * setters on both sides write the same fields, so a change made through one view is seen by the
 * other. Companion is a stateless holder built once when the class loads.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppInfo implements RecordAccessor {
    /**
     * Assigned exactly once, in the static initializer below, and carries no state of its own.
     */
    public static final AppInfoCompanion Companion;

    public int id;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String label;

    public String getLabel() {
        return this.label;
    }

    public String packageName;

    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Copies each of the sixteen arguments into its same-named field with no checks, so the String
     * fields and lastLaunch can all be null.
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

    /**
     * Has no getter, setter or RecordAccessor method, so it is reached only through the public
     * field.
     */
    public int launchCount;

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setCacheBytes(long cacheBytes) {
        this.cacheBytes = cacheBytes;
    }

    public String iconPath;

    public String getIconPath() {
        return this.iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String category;

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Boxed, unlike the other numeric fields, so it can hold null; getParentId returns it as is.
     */
    public Long lastLaunch;

    public Long getLastLaunch() {
        return this.lastLaunch;
    }

    public long installTime;

    public long getInstallTime() {
        return this.installTime;
    }

    public int iconRes;

    public int getIconRes() {
        return this.iconRes;
    }

    public int targetSdk;

    public int getTargetSdk() {
        return this.targetSdk;
    }

    public int versionCode;

    public int getVersionCode() {
        return this.versionCode;
    }

    public long cacheSize;

    public long getCacheSize() {
        return this.cacheSize;
    }

    public long lastUsed;

    public long getLastUsed() {
        return this.lastUsed;
    }

    public long lastUpdateTime;

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public long dataSize;

    public long getDataSize() {
        return this.dataSize;
    }

    public long cacheBytes;

    public long getCacheBytes() {
        return this.cacheBytes;
    }

    public static final class AppInfoCompanion {
        public AppInfoCompanion(DefaultConstructorMarker marker) {
        }
    }

    static {
        // The marker argument is ignored by the companion constructor, so passing null is enough.
        final AppInfoCompanion companion = new AppInfoCompanion(null);
        Companion = companion;
    }

    // RecordAccessor (the App row as AppShortcut reads it; column in each comment).
    @Override
    public String getName() { return this.label; } // package_name

    @Override
    public String getDescription() { return this.packageName; } // class_name

    @Override
    public long getOffset() { return this.installTime; } // user

    @Override
    public int getStatus() { return this.iconRes; } // flags

    /**
     * Writes iconRes, so getIconRes and getStatus both return the new value afterwards; setPath
     * and setTitle likewise share iconPath and category with their own getters and setters.
     */
    @Override
    public void setStatus(int status) { this.iconRes = status; }

    @Override
    public int getFlags() { return this.targetSdk; } // icon_color

    @Override
    public long getSize() { return this.cacheSize; } // version_code

    @Override
    public long getCreatedTime() { return this.lastUsed; } // install_date

    @Override
    public long getLastModified() { return this.dataSize; } // added_to_db_date

    @Override
    public long getUpdatedTime() { return this.cacheBytes; } // last_updated_date

    @Override
    public int getType() { return this.versionCode; } // usage

    @Override
    public long getDuration() { return this.lastUpdateTime; } // categories

    @Override
    public String getPath() { return this.iconPath; } // label

    @Override
    public void setPath(String path) { this.iconPath = path; }

    @Override
    public String getTitle() { return this.category; } // normalized_label

    @Override
    public void setTitle(String title) { this.category = title; }

    /**
     * Returns the boxed lastLaunch, so callers must handle null before unboxing.
     */
    @Override
    public Long getParentId() { return this.lastLaunch; } // custom_icon_id
}
