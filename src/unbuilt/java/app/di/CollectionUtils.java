package app.di;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CollectionUtils extends ArrayUtils {
    /**
     * Returns a new LinkedHashSet and leaves the input unchanged. Order is kept, and obj goes last
     * unless it is already present.
     */
    public static final Set plus(Set set, Object obj) {
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionsFactory.initialCapacity(set.size() + 1));
        linkedHashSet.addAll(set);
        linkedHashSet.add(obj);
        return linkedHashSet;
    }

    public static final Set plus(Set set, Iterable iterable) {
        int i;
        // The size is known only when iterable is a Collection. Capacity covers both sizes: a set of
        // 3 plus 5 items sizes for 8.
        Integer sizeOrNull = iterable instanceof Collection ? Integer.valueOf(((Collection) iterable).size()) : null;
        if (sizeOrNull != null) {
            i = sizeOrNull.intValue() + set.size();
        } else {
            i = set.size() * 2;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionsFactory.initialCapacity(i));
        linkedHashSet.addAll(set);
        CollectionUtils3.addAllFromIterable(linkedHashSet, iterable);
        return linkedHashSet;
    }
}
