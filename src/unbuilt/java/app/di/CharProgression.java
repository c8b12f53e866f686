/*
 * Represents chars from start toward end in steps of step, with last computed by
 * progressionLastElement from start, end and step. Iteration is handed to CharProgressionIterator.
 */
package app.di;

import java.util.Iterator;

public class CharProgression implements Iterable<Character>, ChangeListener {

    public CharProgression(char start, char end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException(
                    "Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }

        this.first = start;
        this.last = (char) CommonUtilsKt.progressionLastElement(start, end, step);
        this.step = step;
    }

    @Override
    public Iterator<Character> iterator() {
        // Each call creates a new iterator, so the progression can be traversed more than once.
        return new CharProgressionIterator(first, last, step);
    }

    public final char first;
    public final char last;
    public final int step;
}
