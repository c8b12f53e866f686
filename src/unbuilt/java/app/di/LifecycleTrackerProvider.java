package app.di;

import android.content.ComponentCallbacks;

/**
 * Resolves the ListScreen from the host's Koin container; used lazily as the activity's lifecycle
 * tracker.
 */
public final class LifecycleTrackerProvider extends LambdaBase implements ZeroArgFunction<Object> {
    public final ComponentCallbacks host;

    public LifecycleTrackerProvider(final ComponentCallbacks host, Continuation2 continuation, ZeroArgFunction<Object> parameters) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return LifecycleUtils.getKoin(host).get(Reflection.createKotlinClass(ListScreen.class), null, null);
    }
}
