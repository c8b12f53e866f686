/*
 * Declares the notification-record queries: time-window reads and counts, lookup by key, insert,
 * and pruning by post time; each body comes from the generated implementation.
 */
package app.di;

import java.util.List;

/**
 * Room DAO of the Notification table, built by Database_Impl as NotificationDaoImpl2.
 */
public abstract class ActivityDao {
    public abstract List<NotificationEntity> getRemovedBetween(long startTime, long endTime);

    /**
     * Takes a single cut-off time rather than a start-end window.
     */
    public abstract void deleteBefore(long postTime);

    public abstract void insert(NotificationEntity notificationEntity);

    public abstract List<NotificationEntity> getSince(long lowerTimeBound);

    public abstract NotificationEntity findByKey(String key);

    public abstract int countRemovedBetween(long startTime, long endTime);
}
