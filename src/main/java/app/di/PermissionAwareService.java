package app.di;

import android.content.Context;

/**
 * Koin scoped (ContextAwareFactory): holds the context and the permission source it is built
 * from. No caller reads it.
 */
public final class PermissionAwareService {
    public final Context context;
    public final ConfigSource configSource;

    public PermissionAwareService(Context context, ConfigSource configSource) {
        this.context = context;
        this.configSource = configSource;
    }
}
