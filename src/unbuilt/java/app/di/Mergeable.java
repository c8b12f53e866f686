/*
 * Items with a string id that can apply a difference between an old and a new list of such items.
 */
package app.di;

import java.util.List;

public interface Mergeable {
    void applyDiff(List<Mergeable> oldList, List<Mergeable> newList);

    String getId();
}
