package app.di;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

/**
 * Koin single (ContextLinkFactory): holds the context, the file index and the scope it is built
 * from. No caller reads it.
 */
public final class ContextLink {
    public final Context context;
    public final FileIndex fileIndex;
    public final CoroutineScope scope;

    public ContextLink(Context context, FileIndex fileIndex, CoroutineScope scope) {
        this.context = context;
        this.fileIndex = fileIndex;
        this.scope = scope;
    }
}
