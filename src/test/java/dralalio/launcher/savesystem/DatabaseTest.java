package dralalio.launcher.savesystem;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import app.di.ActivityDao;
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
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        database.close();
    }

    private static NotificationEntity removed(String key, long removedTime, int reason, int flags) {
        return new NotificationEntity(key, "com.example.mail", 0L, 100L, 100L, removedTime, 60,
                "inbox", null, "Inbox", 3, null, reason, "email", null, flags);
    }

    @Test
    public void notificationRoundTripsThroughTheStoredTable() {
        NotificationEntity entity = removed("k1", 500L, 1, 0);
        database.getSaveLog().insert(entity);
        assertEquals(entity, database.getSaveLog().getByKey("k1"));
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
        List<NotificationEntity> found = dao.getRemovedBetween(500L, 600L);
        assertEquals(2, found.size());
        assertEquals("cancelled", found.get(0).key);
        assertEquals("appCancelFlagged", found.get(1).key);
        assertEquals(2, dao.countRemovedBetween(500L, 600L));
    }
}
