/*
 * Handles list-valued fields reached through a raw memory offset. makeImmutable replaces or
 * freezes the list stored at that offset. mergeFrom appends the source object's list to the
 * destination's, first swapping in a writable list with room for both when needed. Both methods
 * read and write through UnsafeAccess, so the offset must point to a List field in every object
 * passed.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldMerger extends FieldCopier {

	/**
	 * The runtime class that Collections.unmodifiableList returns for a random-access list;
	 * isAssignableFrom against it detects lists already wrapped that way.
	 */
	public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(
			Collections.emptyList()
	).getClass();

	@Override
	public final void makeImmutable(Object message, long offset) {
		List<?> mutableList = (List<?>) UnsafeAccess.getObject(message, offset);
		List<?> immutableList;
		if (mutableList instanceof MutableListMarker) {
			immutableList = ((MutableListMarker) mutableList).makeImmutable();
		} else if (unmodifiableListClass.isAssignableFrom(mutableList.getClass())) {
			return;
		} else if (mutableList instanceof ImmutableCapable && (mutableList instanceof FixedSizeList)) {
			if (((FixedSizeList) mutableList).isMutable()) {
				((FixedSizeList) mutableList).makeImmutable();
			}
			return;
		} else {
			immutableList = Collections.unmodifiableList(mutableList);
		}
		UnsafeAccess.unsafe.putObject(message, offset, immutableList);
	}

	@SuppressWarnings({"ConstantConditions", "unchecked"})
	@Override
	public final void mergeFrom(Object dest, Object src, long offset) {

		List<?> sourceList = (List<?>) UnsafeAccess.getObject(src, offset);
		List<?> destList = (List<?>) UnsafeAccess.getObject(dest, offset);
		int sourceSize = sourceList.size();
		// When the destination is empty, a fresh list of the matching kind is stored, but it stays
		// empty. mergedSize below is then 0, so the field finally holds the source list object
		// itself.
		if (destList.isEmpty()) {
			if (destList instanceof MutableListMarker) {
				destList = new GrowableList(sourceSize);
			} else if (destList instanceof ImmutableCapable && (destList instanceof FixedSizeList)) {
				destList = ((FixedSizeList) destList).mutableCopyWithCapacity(sourceSize);
			} else {
				destList = new ArrayList<>(sourceSize);
			}

			UnsafeAccess.unsafe.putObject(dest, offset, destList);
		} else {
			if (unmodifiableListClass.isAssignableFrom(destList.getClass())) {
				ArrayList<Object> newList = new ArrayList<>(destList.size() + sourceSize);
				newList.addAll(destList);
				destList = newList;
				UnsafeAccess.unsafe.putObject(dest, offset, destList);
			} else if (destList instanceof AppendableList) {
				GrowableList newList = new GrowableList(destList.size() + sourceSize);
				// Copies the destination's elements into the new list at index 0, because the new
				// list is still empty.
				newList.addAll(newList.size(), (AppendableList) destList);
				destList = newList;
				UnsafeAccess.unsafe.putObject(dest, offset, destList);
			} else if (destList instanceof ImmutableCapable && (destList instanceof FixedSizeList)) {
				FixedSizeList immutableList = (FixedSizeList) destList;
				if (!immutableList.isMutable()) {
					destList = immutableList.mutableCopyWithCapacity(destList.size() + sourceSize);
					UnsafeAccess.unsafe.putObject(dest, offset, destList);
				}
			}

		}

		int mergedSize = destList.size();
		int count = sourceList.size();
		if (mergedSize > 0 && count > 0) {
			((List<Object>) destList).addAll((List<Object>) sourceList);
		}

		// Example: a destination of [a, b] wrapped unmodifiable and a source of [c] give a new
		// ArrayList [a, b, c] with capacity 3, which is stored back in the destination.
		List<?> result = mergedSize > 0 ? destList : sourceList;
		UnsafeAccess.unsafe.putObject(dest, offset, result);
	}
}
