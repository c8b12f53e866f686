package app.di;

import android.content.Context;

public final class NotificationManagerProvider {
    public final ValueProvider assetModule;

    public NotificationManagerProvider(Context context) {
        this.assetModule = AppUtils.createTicker(new ContextLazyInitializer(context));
    }

    /**
     * The cast relies on the value coming from ContextLazyInitializer, which builds a
     * NotificationManagerWrapper.
     */
    public final NotificationManagerWrapper getAssetModule() {
        return (NotificationManagerWrapper) this.assetModule.getValue();
    }
}
