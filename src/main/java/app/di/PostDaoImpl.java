package app.di;

import androidx.room.RoomDatabase;

/**
 * Generated-style implementation of PostDao; it holds the database its queries would run on.
 */
public final class PostDaoImpl implements PostDao {
    public final RoomDatabase database;

    public PostDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
