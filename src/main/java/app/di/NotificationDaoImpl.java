package app.di;

import androidx.room.RoomDatabase;

/**
 * Generated-style implementation of IconPacks; it holds the database its queries would run on.
 */
public final class NotificationDaoImpl implements IconPacks {
    public final RoomDatabase database;

    public NotificationDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
