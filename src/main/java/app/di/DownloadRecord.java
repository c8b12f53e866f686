/*
 * Holds one mutable row of download-style fields and exposes it twice: through its own getters and
 * setters, and through RecordAccessor methods that read the same fields under other names. Both
 * views share storage, so setStatus and setState, setPath and setLocalPath, and setTitle and
 * setChecksum each write the same field, and a change through one is visible through the other.
 * The constructor fills every field except localPath, checksum and payload, which stay null until
 * set. toString reports only the local path and package name.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DownloadRecord implements RecordAccessor {
    public static final Companion Companion = new Companion(null);

    public long downloadedBytes;
    public long firstTime;
    public String localPath;
    public String sourceUrl;
    public long totalBytes;
    public int rowId;
    public String packageName;
    public int state;
    public long lastModified;
    public String checksum;
    public int errorCode;
    public int retryCount;
    public long timestamp;
    public int priority;
    public int flags;
    public long deadline;
    public Long parentId;

    /**
     * Parameters come in an order unlike the field declarations: rowId first, then parentId last
     * as the only boxed field, so it can be passed as null.
     */
    public DownloadRecord(int rowId, String packageName, String sourceUrl, long firstTime, int state, int flags,
                          long totalBytes, long downloadedBytes, long lastModified, long deadline, int priority,
                          int errorCode, long timestamp, int retryCount, Long parentId) {

        this.rowId = rowId;
        this.packageName = packageName;
        this.sourceUrl = sourceUrl;
        this.firstTime = firstTime;
        this.state = state;
        this.flags = flags;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
        this.lastModified = lastModified;
        this.deadline = deadline;
        this.priority = priority;
        this.errorCode = errorCode;
        this.timestamp = timestamp;
        this.retryCount = retryCount;
        this.parentId = parentId;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public int getPriority() {
        return priority;
    }

    public long getDeadline() {
        return deadline;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setDownloadedBytes(long downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Long getParentId() {
        return parentId;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * Returns flags, the same value getFlags below returns.
     */
    public int getFlagsValue() {
        return flags;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the result changes this record;
     * it is null until payload is assigned, since the constructor never sets it.
     */
    public final byte[] getPayload() {
        return payload;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    @Override
    public String toString() {
        // For localPath "/a.apk" and packageName "x" this yields AE(l='/a.apk', pn='x'); a null
        // field is appended as the text null.
        StringBuilder sb = new StringBuilder("AE(l='");
        sb.append(getLocalPath());
        sb.append("', pn='");
        return sb.append(packageName).append("')").toString();
    }

    public byte[] payload;

    /**
     * Has no members; the marker argument is ignored, so the null passed by the static field is
     * fine.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    // RecordAccessor (the App row as AppShortcut reads it; getId, getLastModified and getParentId
    // above are its members too; column in each comment).
    @Override
    public String getName() { return this.packageName; } // package_name

    @Override
    public String getDescription() { return this.sourceUrl; } // class_name

    @Override
    public long getOffset() { return this.firstTime; } // user

    @Override
    public int getStatus() { return this.state; } // flags

    @Override
    public void setStatus(int status) { this.state = status; }

    @Override
    public int getFlags() { return this.flags; } // icon_color

    @Override
    public long getSize() { return this.totalBytes; } // version_code

    /**
     * Reads downloadedBytes, so setDownloadedBytes also changes what this returns.
     */
    @Override
    public long getCreatedTime() { return this.downloadedBytes; } // install_date

    /**
     * Reads deadline, so setDeadline also changes what this returns.
     */
    @Override
    public long getUpdatedTime() { return this.deadline; } // last_updated_date

    @Override
    public int getType() { return this.priority; } // usage

    @Override
    public long getDuration() { return this.timestamp; } // categories

    @Override
    public String getPath() { return this.localPath; } // label

    @Override
    public void setPath(String path) { this.localPath = path; }

    @Override
    public String getTitle() { return this.checksum; } // normalized_label

    @Override
    public void setTitle(String title) { this.checksum = title; }
}
