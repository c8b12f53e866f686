package app.di;

import android.content.Context;

/**
 * Koin single (ContextOnlyFactory): holds the context it is built from. No caller reads it.
 */
public final class ContextOnlyService {
    public final Context context;

    public ContextOnlyService(Context context) {
        this.context = context;
    }
}
