package app.di;

import androidx.room.RoomDatabase;

/**
 * Generated-style implementation of SurveyDao; it holds the database its queries would run on.
 */
public final class SurveyDaoImpl implements SurveyDao {
    public final RoomDatabase database;

    public SurveyDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
