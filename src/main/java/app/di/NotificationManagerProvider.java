package app.di;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NotificationManagerProvider {
    public final Lazy assetModule;

    public NotificationManagerProvider(Context context) {
        this.assetModule = LazyKt.lazy(new ContextLazyInitializer(context));
    }

    /**
     * The cast relies on the value coming from ContextLazyInitializer, which builds a
     * NotificationManagerCompat.
     */
    public final NotificationManagerCompat getWrapper() {
        return (NotificationManagerCompat) this.assetModule.getValue();
    }
}
