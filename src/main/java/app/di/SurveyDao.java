package app.di;

import dralalio.launcher.widget.WidgetEntity;

import java.util.List;

/**
 * Room DAO of the save-system Database (getter in Database_Impl): the Widget table.
 */
public interface SurveyDao {
    List<WidgetEntity> getAll();

    /** Inserts the row, or replaces the row of its id (a zero id takes the next free one); returns its id. */
    long insert(WidgetEntity widget);

    void clearAll();

    void deleteByIds(List<Integer> ids);

    /** The ids of the widgets of one package and user (LocationIdCollector's widget store lookup). */
    default int[] findIds(String packageName, long user) {
        List<WidgetEntity> matching = new java.util.ArrayList<>();
        for (WidgetEntity widget : getAll()) {
            if (widget.user == user && packageName.equals(widget.packageName)) {
                matching.add(widget);
            }
        }
        int[] ids = new int[matching.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = matching.get(i).id;
        }
        return ids;
    }
}
