/*
 * Runs the save-system Room database in memory and exercises the DAOs returned by getSaveLog,
 * getSaveIndex and getSaveConfig. These cover notification rows filtered by removal time, reason
 * and flags, app rows listed by user and replaced by id, and custom icon rows that replace each
 * other. Each test gets a new, empty database from open, and close releases it afterwards.
 */
package dralalio.launcher.savesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import app.di.ActivityDao;
import app.di.AppInfo;
import app.di.BoundsInfo;
import app.di.DownloadRecord;
import app.di.IconPacks;
import app.di.ShortcutIconRef;
import app.di.NotificationEntity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The save-system database opens with its version 53 schema and runs its notification DAO. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private Database database;

    @Before
    public void open() {
        // In memory, so nothing persists between tests; allowMainThreadQueries lets the DAO calls
        // run on the test thread, where Room would otherwise refuse them.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Rows differ only in key, removal time, reason and flags; the package, times, channel and
     * other fields are fixed.
     */
    private static NotificationEntity removed(String key, long removedTime, int reason, int flags) {
        return new NotificationEntity(key, "com.example.mail", 0L, 100L, 100L, removedTime, 60,
                "inbox", null, "Inbox", 3, null, reason, "email", null, flags);
    }

    @Test
    public void notificationRoundTripsThroughTheStoredTable() {
        NotificationEntity entity = removed("k1", 500L, 1, 0);
        database.getSaveLog().insert(entity);
        assertEquals(entity, database.getSaveLog().findByKey("k1"));
        assertEquals(53, database.getOpenHelper().getReadableDatabase().getVersion());
    }

    @Test
    public void removedBetweenKeepsUserDismissalsOnly() {
        ActivityDao dao = database.getSaveLog();
        dao.insert(removed("cancelled", 500L, 1, 0));
        dao.insert(removed("bubble", 510L, 1, 128));
        dao.insert(removed("appCancel", 520L, 8, 0));
        dao.insert(removed("appCancelFlagged", 530L, 8, 1));
        dao.insert(removed("outside", 900L, 1, 0));
        // Of the five rows, outside lies past 600, and bubble (reason 1, flags 128) and appCancel
        // (reason 8, flags 0) are dropped; cancelled (reason 1, no flags) and appCancelFlagged
        // (reason 8, flags 1) come back first and second, and the count query also gives 2.
        List<NotificationEntity> found = dao.getRemovedBetween(500L, 600L);
        assertEquals(2, found.size());
        assertEquals("cancelled", found.get(0).key);
        assertEquals("appCancelFlagged", found.get(1).key);
        assertEquals(2, dao.countRemovedBetween(500L, 600L));
    }

    private static DownloadRecord app(String packageName, String className, long user) {
        DownloadRecord record = new DownloadRecord(0, packageName, className, user, 0, 0, 1L, 2L, 3L, 4L, 0, 0, 0L, 0, null);
        record.localPath = "Mail";
        record.checksum = "mail";
        record.payload = new byte[] {1};
        return record;
    }

    @Test
    public void appsOfOneUserAreListedByUser() {
        // Both rows share package and class and differ only in the user, 0 or 10, so
        // findByTime(10L) must return just the second row.
        database.getSaveIndex().insert(app("com.example.mail", "Main", 0L));
        long workId = database.getSaveIndex().insert(app("com.example.mail", "Main", 10L));
        List<AppInfo> work = database.getSaveIndex().findByTime(10L);
        assertEquals(1, work.size());
        assertEquals(workId, work.get(0).id);
        // findIdByOrder returns an Integer, so the long row id is narrowed to int for the
        // comparison.
        assertEquals(Integer.valueOf((int) workId), database.getSaveIndex().findIdByOrder("com.example.mail", "Main", 10L));
    }

    /** What the stored apps' refresh (DatabaseReinitializer, an app update) does: the row with that id is replaced. */
    @Test
    public void anAppRowWrittenAgainWithItsIdReplacesTheStoredOne() {
        long id = database.getSaveIndex().insert(app("com.example.mail", "Main", 0L));
        DownloadRecord again = app("com.example.mail", "Main", 0L);
        // Setting rowId to the stored id turns the second insert into a replacement: it returns
        // the same id and leaves one row, whose localPath is now Post.
        again.rowId = (int) id;
        again.localPath = "Post";
        assertEquals(id, database.getSaveIndex().insert(again));
        DownloadRecord[] stored = database.getSaveIndex().getAllPurchases();
        assertEquals(1, stored.length);
        assertEquals("Post", stored[0].localPath);
    }

    @Test
    public void newCustomIconForTheSameItemAndLauncherPackReplacesTheOld() {
        IconPacks icons = database.getSaveConfig();
        // Both icons share this BoundsInfo and the launcher pack pack.l but differ in icon pack
        // and time; the second insert removes the first, so its id no longer resolves, and a query
        // over 0 to 300 for pack.l finds one row.
        BoundsInfo app = new BoundsInfo(5, 0);
        long first = icons.insert(new ShortcutIconRef(0, app, "pack.a", "mail", null, "pack.a", "pack.l", 0, 100L));
        long second = icons.insert(new ShortcutIconRef(0, app, "pack.b", "mail", null, "pack.b", "pack.l", 0, 200L));
        assertNull(icons.resolveIcon(first));
        assertEquals("pack.b", icons.resolveIcon(second).badgeComponent);
        assertEquals(1, icons.queryIcons(0L, 300L, "pack.l").size());
    }
}
