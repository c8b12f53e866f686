package app.di;

import androidx.room.RoomDatabase;

/**
 * Generated-style implementation of ShortcutDao; it holds the database its queries would run on.
 */
public final class ShortcutDaoImpl2 implements ShortcutDao {
    public final RoomDatabase database;

    public ShortcutDaoImpl2(RoomDatabase database) {
        this.database = database;
    }
}
