/*
 * An abstract data-access contract over stored download records, purchase rows and app info.
 * Lookups go by sku, order id and time, and there are id listing, blob reads and bulk deletes.
 * Implementations supply the storage, and nothing here fixes an order of calls.
 */
package app.di;

import java.util.Collection;
import java.util.List;

public abstract class PurchaseDao {
    public abstract long insert(DownloadRecord entry);

    public abstract void update(AppInfo info);

    public abstract RecordRow[] getAllRecords();

    public abstract AppInfo[] getAllApps();

    public abstract void insertAll(List<DownloadRecord> records);

    public abstract DownloadRecord[] getAllPurchases();

    public abstract List<AppInfo> findByTime(long time);

    /**
     * The boxed Integer return allows null, unlike the primitive array from findIds.
     */
    public abstract Integer findId(String sku, long time);

    public abstract int[] findIds(String sku, long time);

    public abstract int countBySku(String sku);

    public abstract Integer findIdByOrder(String sku, String orderId, long time);

    public abstract byte[] readBlob(int orderId);

    public abstract byte[] readPayload(String sku, String orderId, long key);

    public abstract DownloadRecord findRecord(String sku, String orderId, long time);

    public abstract List<DownloadRecord> findAll(String sku, long time);

    public abstract Integer getLatestId();

    /**
     * Paged listing: offset is how many ids to skip and limit caps how many are returned.
     */
    public abstract List<Integer> listIds(long offset, int limit);

    public abstract DownloadRecord getPurchaseAt(int orderId);

    public abstract void clearAll();

    /**
     * Deletes only the rows whose ids are in the given collection.
     */
    public abstract void deleteByIds(Collection<Integer> ids);

    /**
     * The icon colour of the app with this package for this user serial (the first row), or null
     * when there is none.
     */
    public abstract Integer findColor(String packageName, long user);

}
