package app.di;

import dralalio.launcher.widget.WidgetEntity;

import java.util.List;

/**
 * Room DAO of the save-system Database (getter in Database_Impl): the Widget table.
 */
public interface SurveyDao {
    List<WidgetEntity> getAll();

    /** Inserts the row (a zero id takes the next free one) and returns its id. */
    long insert(WidgetEntity widget);

    void clearAll();

    void deleteByIds(List<Integer> ids);
}
