package app.di;

import androidx.room.RoomDatabase;

/**
 * Generated-style implementation of FeedDao; it holds the database its queries would run on.
 */
public final class FeedDaoImpl implements FeedDao {
    public final RoomDatabase database;

    public FeedDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
