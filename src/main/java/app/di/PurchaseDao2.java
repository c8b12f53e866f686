package app.di;

import java.util.List;

/**
 * Room DAO of the save-system Database (getter in Database_Impl): the Feed table, which places
 * launcher items (item_id/item_type) in feeds (id/type) at item_index; FeedManager's store.
 */
public interface PurchaseDao2 {
    /** Every row, by feed type, feed id and position. */
    List<FeedEntity> getAll();

    /** The rows written between from and to (upload_timestamp, both ends included). */
    List<FeedEntity> scheduledBetween(long from, long to);

    /** Marks the rows written up to time as uploaded (upload_timestamp 0); the rows stay. */
    void removeScheduled(long time);

    /** How many feed rows hold the item. */
    int countBetween(int itemId, int itemType);

    /** The items of one feed, in order. */
    List<RestoreRequest> shortcutsFor(int id, int type);

    /** Replaces the rows of one feed with items, in list order, written at time. */
    void replaceFeed(int id, int type, List<RestoreRequest> items, long time);

    /** Deletes the rows of one feed. */
    void deleteFeed(int id, int type);

    /** Takes one item out of every feed. */
    void deleteItem(int itemType, int itemId);

    /** Deletes every row. */
    void clearAll();

    /** Deletes the rows of every feed of one type. */
    void deleteFeedsOfType(int type);

    /** First-commit member of unknown meaning (FeedManager.syncFeeds calls it with type 3); does nothing. */
    void markReady(int type);

    /** Writes the write-ahead log through to the database file. */
    void flush();
}
