package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.ComponentCallbacks;

/**
 * Resolves ActivityHooks from the host's Koin container; they are told of creation and activity
 * results.
 */
public final class ActivityHooksProvider extends Lambda implements Function0<Object> {
    public final ComponentCallbacks host;

    public ActivityHooksProvider(final ComponentCallbacks host, Continuation2 continuation, Function0<Object> parameters) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return LifecycleUtils.getKoin(host).get(Reflection.createKotlinClass(ActivityHooks.class), null, null);
    }
}
