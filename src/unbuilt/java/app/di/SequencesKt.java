/*
 * Helpers over Sequence: toList and toFreshList collect a sequence eagerly into a list, while
 * filter and take wrap the source lazily without iterating it.
 */
package app.di;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequencesKt extends SequencesBase {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        // Iterates the whole sequence once, so an infinite sequence never returns.
        ArrayList list = new ArrayList();
        Iterator<? extends T> it = sequence.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        return list;
    }

    public static final <T> List<T> toFreshList(Sequence<? extends T> sequence) {
        // Holds the same elements as toList, passed through optimizeReadOnlyList.
        return CoroutineBuilders.optimizeReadOnlyList(toList(sequence));
    }

    public static final <T> Sequence<T> filter(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        return new FilteringSequence<>(sequence, true, predicate);
    }

    public static final <T> Sequence<T> take(Sequence<? extends T> sequence, int count) {
        // A negative count throws and zero returns the shared empty sequence. A DropTakeSequence
        // applies the limit itself instead of being wrapped again.
        if (count < 0) {
            throw new IllegalArgumentException(StringConcat.concat("Requested element count ", count, " is less than zero.").toString());
        } else if (count == 0) {
            return EmptySequence.INSTANCE;
        } else {
            if (sequence instanceof DropTakeSequence) {
                return ((DropTakeSequence) sequence).take(count);
            }
            return new TakeSequence(sequence, count);
        }
    }
}
