/*
 * List head node that always reports non-empty and throws IllegalStateException on removal.
 */
package app.di;

public class SentinelHead extends LinkedListNode {
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean removeHead() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
