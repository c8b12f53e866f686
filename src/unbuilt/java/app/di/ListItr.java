/*
 * Iterates a BaseList in both directions using a cursor that sits between elements, ranging from 0
 * to the size read at construction. Size changes made to the list afterwards are not seen.
 */
package app.di;

import java.util.NoSuchElementException;

public final class ListItr extends AbstractListIterator {
	
	public int cursor;
	
	public final int size;
	
	public final BaseList list;
	
	/**
	 * @throws IndexOutOfBoundsException if the index is out of range (index < 0 || index > size)
	 */
		public ListItr(final BaseList list, final int index) {
			super();
			this.list = list;
			this.size = list.size();
			if (index >= 0 && index <= size) {
				cursor = index;
				return;
			}
			throw new IndexOutOfBoundsException(ResultKt.indexOutOfBoundsMessage(index, size, "index"));
	}
	
	@Override
	public final boolean hasNext() {
		return this.cursor < this.size;
	}
	
	@Override
	public final boolean hasPrevious() {
		return this.cursor > 0;
	}
	
	@Override
	public final Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		// Returns the element at the cursor, then moves past it.
		return this.list.get(this.cursor++);
	}
	
	@Override
	public final int nextIndex() {
		return this.cursor;
	}
	
	@Override
	public final Object previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		// Steps back before reading, so with size 3 and cursor 3 it returns index 2 and leaves the
		// cursor at 2.
		return this.list.get(--this.cursor);
	}
	
	@Override
	public final int previousIndex() {
		return this.cursor - 1;
	}
}
