package app.di;

import android.content.ComponentCallbacks;

/**
 * Resolves the WallpaperController from the host's Koin container; used lazily as the activity
 * registry of the host.
 */
public final class ActivityRegistryProvider extends LambdaBase implements ZeroArgFunction<Object> {
    public final ComponentCallbacks host;

    public ActivityRegistryProvider(final ComponentCallbacks host, Continuation2 continuation, ZeroArgFunction<Object> parameters) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return LifecycleUtils.getKoin(host).get(Reflection.createKotlinClass(WallpaperController.class), null, null);
    }
}
