package app.di;

import androidx.room.RoomDatabase;

/**
 * Generated-style implementation of ContextualProfileDao; it holds the database its queries would run on.
 */
public final class ContextualProfileDaoImpl implements ContextualProfileDao {
    public final RoomDatabase database;

    public ContextualProfileDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
