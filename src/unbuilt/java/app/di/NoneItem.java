/*
 * Placeholder list item titled NONE with a fixed id. Every NoneItem equals every other one, and
 * hashCode uses that shared id so equal items hash alike.
 */
package app.di;

public final class NoneItem extends ListItem {

    public final long id;
    public final CharSequence title;

    public NoneItem() {
        super(1);
        id = 412316860416L;
        title = "NONE";
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof NoneItem;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
