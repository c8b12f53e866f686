/*
 * Static collection helpers that bulk-add from an Iterable or an array, drop or keep list elements
 * by a predicate, and remove a list's last element. removeWhere and retainWhere both delegate to
 * filterInPlace. filterInPlace compacts RandomAccess lists by index and then trims the tail, and
 * filters other lists through their iterator. Each add and filter helper returns whether the
 * target changed.
 */
package app.di;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

public class CollectionsAddKt extends CollectionSorter {
    public static final boolean addAllFromIterable(Collection collection, Iterable iterable) {
        // A Collection argument goes to addAll in one call, and that call's result is returned.
        if (iterable instanceof Collection) {
            return collection.addAll((Collection) iterable);
        }
        // Otherwise elements are added one by one. The result is true if at least one add changed
        // the collection, and false for an empty iterable.
        boolean result = false;
        for (Object next : iterable) {
            if (collection.add(next)) {
                result = true;
            }
        }
        return result;
    }

    // Removes every element for which the predicate returns retainWhen.
    public static final boolean filterInPlace(List list, Function1 predicate, boolean retainWhen) {
        boolean changed = false;
        IntIterator it;
        int writeIndex;
        if (list instanceof RandomAccess) {
            // compact the surviving elements to the front, then trim the tail
            it = new IntRange(0, CoroutineBuilders.lastIndex(list)).iterator();
            // writeIndex counts the survivors so far and is the slot for the next one, so it never
            // passes readIndex.
            writeIndex = 0;
            while (((IntRangeIterator) it).hasNext) {
                int readIndex = it.nextInt();
                Object element = list.get(readIndex);
                if (((Boolean) predicate.invoke(element)).booleanValue() == retainWhen) {
                    continue;
                }
                // Skips the self-assignment while nothing has been dropped yet.
                if (writeIndex != readIndex) {
                    list.set(writeIndex, element);
                }
                writeIndex++;
            }
            // Example: removing b and d from [a,b,c,d] leaves [a,c,c,d] with writeIndex 2.
            // Removing index 3 and then index 2 gives [a,c]. Removing from the back means no
            // remaining element has to shift.
            if (writeIndex < list.size()) {
                int lastIndex = CoroutineBuilders.lastIndex(list);
                if (writeIndex <= lastIndex) {
                    while (true) {
                        list.remove(lastIndex);
                        if (lastIndex == writeIndex) {
                            break;
                        }
                        lastIndex--;
                    }
                }
                return true;
            }
            // Nothing was dropped, so no element was set or removed.
            return false;
        }
        // A list that is a ChangeListener but not a PlainMarker goes to TypeCaster.throwCastError
        // before any element is touched.
        if (list instanceof ChangeListener && !(list instanceof PlainMarker)) {
            TypeCaster.throwCastError(list, "kotlin.collections.MutableIterable");
            throw null;
        }
        // Other lists are filtered with the iterator's remove, so each removal happens in place
        // during the walk.
        Iterator<Object> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (((Boolean) predicate.invoke(iterator.next())).booleanValue() == retainWhen) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }

    public static final boolean removeWhere(List list, Function1 predicate) {
        return CollectionsAddKt.filterInPlace(list, predicate, true);
    }

    public static final boolean addAllArray(Collection collection, Object[] elements) {
        return collection.addAll(Arrays.asList(elements));
    }

    public static final boolean retainWhere(List list, Function1 predicate) {
        return CollectionsAddKt.filterInPlace(list, predicate, false);
    }

    public static final Object removeLast(List list) {
        // An empty list throws here. Otherwise the element at lastIndex is removed and returned.
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(CoroutineBuilders.lastIndex(list));
    }
}
