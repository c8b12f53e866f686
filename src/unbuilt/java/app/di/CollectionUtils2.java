/*
 * Static array helpers that extend CollectionUtils: membership tests, null filtering, joining into
 * a string, first- and single-element lookup, and conversion to a list.
 */
package app.di;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public class CollectionUtils2 extends CollectionUtils {
	
	/**
	 * Returns true at the first equal element; an empty array or no match gives false.
	 */
	public static final boolean contains(final int[] array, final int element) {
		boolean fallback = false;
		int i;
		for (i = 0; i < array.length; ++i) {
			if (element == array[i]) {
				return i >= 0;
			}
		}
		i = -1;
		return (i >= 0) ? true : fallback;
	}
	
	public static final <T> List<T> filterNotNull(final T[] array) {
		final ArrayList<T> destination = new ArrayList<>();
		for (final T element : array) {
			if (element != null) {
				destination.add(element);
			}
		}
		return destination;
	}
	
	/**
	 * Each mask bit replaces one argument with its default: 0x1 sets the separator to ", ", 0x2 an
	 * empty prefix, 0x4 an empty postfix, 0x8 no limit, 0x10 the truncation "...", and 0x20 no
	 * transform.
	 */
	public static String joinToString(final Object[] array, CharSequence separator, final CharSequence prefix, final CharSequence postfix, int limit, final CharSequence truncated, Function1<?, ?> transform, final int mask) {
		try{
		if ((mask & 0x1) != 0x0) {
			separator = ", ";
		}
		CharSequence postfixText = "";
		final CharSequence prefixText = ((mask & 0x2) != 0x0) ? "" : prefix;
		if ((mask & 0x4) == 0x0) {
			postfixText = postfix;
		}
		if ((mask & 0x8) != 0x0) {
			limit = -1;
		}
		final CharSequence truncatedText = ((mask & 0x10) != 0x0) ? "..." : truncated;
		if ((mask & 0x20) != 0x0) {
			transform = null;
		}
		final StringBuilder buffer = new StringBuilder();
		final Appendable appendable = buffer;
		appendable.append(prefixText);
		int count = 0;
		for (final Object element : array) {
			
			// The separator is appended before the limit check, so [a, b, c] with a limit of 2 and
			// the default truncation yields "a, b, ...".
			count++;
			if (count > 1) {
				appendable.append(separator);
			}
			if (limit >= 0 && count > limit) {
				break;
			}
			DelayKt.appendElement(buffer, element, transform);
		}
		if (limit >= 0 && count > limit) {
			appendable.append(truncatedText);
		}
		appendable.append(postfixText);
		return buffer.toString();
		} catch (Throwable t) {
			// Rethrows any Throwable unwrapped, including a checked exception from append.
			throw rethrow(t);
		}
	}
	
	public static final <T> T first(final T[] array) {
		if (array.length == 0) {
			throw new NoSuchElementException("Array is empty.");
		}
		return array[0];
	}
	
	public static final char single(final char[] array) {
		switch (array.length) {
			case 0: {
				throw new NoSuchElementException("Array is empty.");
			}
			case 1: {
				return array[0];
			}
			default: {
				throw new IllegalArgumentException("Array has more than one element.");
			}
		}
	}
	
	public static final <T> boolean containsElement(final T[] array, final T element) {
		boolean fallback = false;
		int i;
		// A null element matches a null slot by identity; any other element is compared with
		// ObjectsUtil.areEqual.
		if (element == null) {
			for (i = 0; i < array.length; ++i) {
				if (array[i] == null) {
					return i >= 0 ? true : fallback;
				}
			}
		}
		else {
			for (i = 0; i < array.length; ++i) {
				if (ObjectsUtil.areEqual(element, array[i])) {
					return i >= 0 ? true : fallback;
				}
			}
		}
		i = -1;
		return i >= 0 ? true : fallback;
	}
	
	public static final <T> List<T> toList(final T[] array) {
		// An empty array gives the shared EmptyList instance and one element gives an immutable
		// singleton list; a larger array is copied into a new ArrayList.
		switch (array.length) {
			case 0: {
				return (List<T>)EmptyList.INSTANCE;
			}
			case 1: {
				return (List<T>)Collections.singletonList(array[0]);
			}
			default: {
				return (List<T>)new ArrayList(new ArrayWrapper(array, false));
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable x) throws T {
		throw (T) x;
	}
}
