/*
 * Iterates an EntryList's entries in two phases: first its indexed entries list, then, once those
 * run out, the entries of its overflow map. The overflow iterator is created lazily on first need.
 * Removal is allowed once per next() call, and each removal invalidates the owner first.
 */
package app.di;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator<K, V> implements Iterator<Map.Entry<K, V>> {
    public final EntryList<K, V> owner;
    public int index;
    public Iterator<Map.Entry<K, V>> overflowIterator;
    public boolean canRemove;

    public EntryIterator(EntryList<K, V> owner) {
        this.owner = owner;
        // Starts at -1 so the first next() advances to 0.
        this.index = -1;
    }

    public final Iterator<Map.Entry<K, V>> getOverflowIterator() {
        if (this.overflowIterator == null) {
            this.overflowIterator = this.owner.overflow.entrySet().iterator();
        }
        return this.overflowIterator;
    }

    @Override
    public final boolean hasNext() {
        boolean result;
        // If no indexed entry is left, fall back to the overflow map.
        if (this.index + 1 >= this.owner.entries.size()) {
            if (!this.owner.overflow.isEmpty() && this.getOverflowIterator().hasNext()) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public final Map.Entry next() {
        this.canRemove = true;
        Map.Entry entry;
        if (++this.index < this.owner.entries.size()) {
            entry = (Map.Entry) this.owner.entries.get(this.index);
        } else {
            entry = this.getOverflowIterator().next();
        }
        return entry;
    }

    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        } else {
            this.canRemove = false;
            this.owner.invalidate();
            if (this.index < this.owner.entries.size()) {
                // Post-decrement keeps position after the shift: removing index 2 sets index to 1,
                // so the next call reads the element that was at 3.
                this.owner.removeAt(this.index--);
            } else {
                this.getOverflowIterator().remove();
            }
        }
    }
}
