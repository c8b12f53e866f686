package app.di;

import java.util.List;

/**
 * Room DAO of the Survey table of answers, given out by Database.getSaveData.
 */
public interface FeedDao {
    /**
     * The answers given from the first time to the second, both included, oldest first.
     */
    List<SurveyRecord> getRange(long from, long to);

    void deleteBefore(long time);
}
