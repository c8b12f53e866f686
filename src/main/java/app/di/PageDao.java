/*
 * Declares the storage operations for shortcut pages (ShortcutEntity), summary entries
 * (ShortcutSummary) and stamp chunks (ShortcutStamp), with no implementation here. Pages are
 * looked up by numeric id, by parent id, or by a key of package name, target and user id; chunks
 * and sizes are looked up by package name and user id.
 */
package app.di;

import java.util.List;

public interface PageDao {
    void insertEntry(ShortcutSummary shortcutSummary);

    List<ShortcutSummary> listEntries();

    void clearAll();

    ShortcutEntity getPageById(
            int pageId
    );

    List<Integer> getPageIds(
            int parentId
    );

    long insertPage(ShortcutEntity shortcutEntity);

    void updatePages(List<ShortcutEntity> list);

    void deleteByIds(
            List<Integer> list
    );

    List<ShortcutEntity> listPages();

    List<ShortcutEntity> getAllPages();

    /**
     * findPage, findPages and findPageId take the same three-part key and differ only in result
     * shape: one entity, a list, or a boxed id.
     */
    ShortcutEntity findPage(
            String packageName,
            String target,
            long userId
    );

    List<ShortcutEntity> findPages(
            String packageName,
            String target,
            long userId
    );

    Integer findPageId(
            String packageName,
            String target,
            long userId
    );

    List<ShortcutStamp> findChunks(
            String packageName,
            long userId
    );

    List<ShortcutStamp> listChunks();

    List<ShortcutEntity> findPagesByParent(
            long parentId
    );

    int[] getSizes(
            String packageName,
            long userId
    );

    List<ShortcutEntity> searchPages(
            String filter,
            String packageName,
            long userId
    );

    List<ShortcutEntity> listRecentPages();
}
