/*
 * Presents a start-inclusive, end-exclusive range passed to the superclass, with get reading the
 * BackingList at the given index as is.
 */
package app.di;

public class ListWindow extends AbstractIndexedList<Object> {
    public final BackingList source;

    public ListWindow(BackingList source, int startIncl, int endExcl) {
        super(startIncl, endExcl);
        this.source = source;
    }

    @Override
    public Object get(int index) {
        return source.get(index);
    }
}
