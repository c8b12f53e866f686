/*
 * Extends ItemCollection with a method that exposes an item count.
 */
package app.di;

public interface CountedCollection<R> extends ItemCollection<R> {
    int getItemCount();
}
