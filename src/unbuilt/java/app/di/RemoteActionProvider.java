/*
 * Supplies RemoteActionCompat entries for a package name and a second CharSequence argument.
 */
package app.di;

import androidx.core.app.RemoteActionCompat;

import java.util.List;

public interface RemoteActionProvider {

    List<RemoteActionCompat> getRemoteActions(String packageName, CharSequence userHandle);
}
