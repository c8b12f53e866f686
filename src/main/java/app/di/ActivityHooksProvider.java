/*
 * Resolves ActivityHooks from the Koin instance of the given component host. BaseLauncherActivity
 * wraps it in a synchronized Lazy, so the lookup runs on the first getValue only.
 */
package app.di;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.ComponentCallbacks;

public final class ActivityHooksProvider extends Lambda<Object> implements Function0<Object> {
    public final ComponentCallbacks host;

    /**
     * The qualifier and parameters arguments are not kept; invoke passes null for both to Koin.
     */
    public ActivityHooksProvider(final ComponentCallbacks host, Qualifier continuation, Function0<Object> parameters) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(host).get(Reflection.createKotlinClass(ActivityHooks.class), null, null);
    }
}
