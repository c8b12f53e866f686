/*
 * Groups a context with a primary and a secondary DownloadRecord behind final references, with no
 * behavior beyond construction.
 */
package app.di;

import android.content.Context;

public class ShortcutStores
{
    public final Context context;
    public final DownloadRecord primaryStore;
    public final DownloadRecord secondaryStore;

    public ShortcutStores(
            final Context context,
            final DownloadRecord primaryStore,
            final DownloadRecord secondaryStore
    )
    {
        this.context = context;
        this.primaryStore = primaryStore;
        this.secondaryStore = secondaryStore;
    }
}
