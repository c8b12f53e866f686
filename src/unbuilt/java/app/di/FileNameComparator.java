package app.di;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name only; both arguments must be File or a ClassCastException is thrown.
 */
public final class FileNameComparator<T> implements Comparator {
	@Override
	public final int compare(Object obj, Object obj2) {
		return ConstructorMarker.compare(((File) obj).getName(), ((File) obj2).getName());
	}
}
