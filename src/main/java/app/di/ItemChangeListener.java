/*
 * Callback pair notified when an item of type S is added or removed.
 */
package app.di;

public interface ItemChangeListener<S> {

    void onItemAdded(S item);

    void onItemRemoved(S item);
}
