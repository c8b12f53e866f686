/*
 * A provider that hands out the module's Context through both the generic get and the typed
 * getContext. Each call reads the module field afresh and throws NullPointerException when it is
 * null.
 */
package app.di;

import android.content.Context;

public final class ContextProvider implements Provider {
    public final AppModule module;

    public ContextProvider(final AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Reading the field on every call means a context set on the module after construction is
        // still picked up.
        final Context context = this.module.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return context;
        }
    }

    public final Context getContext() {
        final Context context = this.module.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return context;
        }
    }
}
