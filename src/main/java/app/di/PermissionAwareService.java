package app.di;

import android.content.Context;

/**
 * Koin scoped (ContextAwareFactory): holds the context and the permission source it is built
 * from. No caller reads it.
 */
public final class PermissionAwareService {
    public final Context context;
    public final PermissionManager2 configSource;

    public PermissionAwareService(Context context, PermissionManager2 configSource) {
        this.context = context;
        this.configSource = configSource;
    }
}
