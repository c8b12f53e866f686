/*
 * Maps an index to the item at that position in the source. The source must be a ListItemSource,
 * or the cast fails.
 */
package app.di;

import java.util.function.IntFunction;

public final class ListIndexFunction implements IntFunction {

    public final ItemSource source;

    public ListIndexFunction(ItemSource source) {
        this.source = source;
    }

    @Override
    public final Object apply(int index) {
        return ((ListItemSource) source).items.get(index);
    }
}
