/*
 * Accessor contract for a stored record: it reads identity, names, sizes, offsets, timestamps,
 * flags and status, and writes only path, title and status; getParentId is a boxed Long.
 */
package app.di;

public interface RecordAccessor {
    int getFlags();

    long getDuration();

    String getName();

    long getSize();

    String getPath();

    String getDescription();

    int getId();

    long getUpdatedTime();

    String getTitle();

    Long getParentId();

    int getType();

    void setPath(String str);

    void setTitle(String str);

    void setStatus(int i);

    long getLastModified();

    long getOffset();

    int getStatus();

    long getCreatedTime();
}
