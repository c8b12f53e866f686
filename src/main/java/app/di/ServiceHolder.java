package app.di;

import android.content.Context;

/**
 * Koin single (ContextServiceFactory5): holds the service handle and the context it is built from.
 * No caller reads it.
 */
public final class ServiceHolder {
    public final ServiceHandle handle;
    public final Context context;

    public ServiceHolder(ServiceHandle handle, Context context) {
        this.handle = handle;
        this.context = context;
    }
}
