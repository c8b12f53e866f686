package app.di;

import androidx.room.RoomDatabase;

/**
 * Generated-style implementation of CustomIconDao; it holds the database its queries would run on.
 */
public final class CustomIconDaoImpl implements CustomIconDao {
    public final RoomDatabase database;

    public CustomIconDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
