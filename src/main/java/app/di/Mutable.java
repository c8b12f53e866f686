package app.di;

/**
 * A home-list row that is placed by position: HomeScreen keeps its rows sorted by the row type's
 * order first and then by the row's own sort key (HomeScreen.ItemComparator).
 */
public interface Mutable {
    /** The row type. */
    int getItemType();

    /** The row's sort key within its type (a card's position). */
    int checkMutable();

    default int type() {
        return getItemType();
    }

    default int sortKey() {
        return checkMutable();
    }
}
