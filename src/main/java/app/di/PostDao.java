package app.di;

import java.util.List;

/**
 * Room DAO of the Oc table of item launches, given out by Database.getSaveHeader.
 */
public interface PostDao {
    void insert(UsageEntry entry);

    /**
     * The launches from the first time to the second, both included, oldest first.
     */
    List<UsageEntry> queryRange(long from, long to);

    void deleteBefore(long time);

    /** The number of launches from the first time to the second, both included. */
    int countOpens(long from, long to);

    /** The oldest launch in the range, null when there is none. */
    UsageEntry firstUse(long from, long to);

    /** The newest launch in the range, null when there is none. */
    UsageEntry lastUse(long from, long to);

    /** Deletes every launch. */
    void clearAll();

    /** Deletes the launches of one item. */
    void deleteItem(int itemType, int itemId);
}
