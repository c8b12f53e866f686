/*
 * Orders File objects by their names; an argument that is not a File throws ClassCastException.
 */
package app.di;

import kotlin.comparisons.ComparisonsKt;
import java.io.File;
import java.util.Comparator;

public final class FileNameComparator<T> implements Comparator {
	@Override
	public final int compare(Object obj, Object obj2) {
		return ComparisonsKt.compareValues(((File) obj).getName(), ((File) obj2).getName());
	}
}
