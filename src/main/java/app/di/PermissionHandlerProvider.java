/*
 * Resolves PermissionManager2 from the host's Koin instance when invoked. BaseLauncherActivity
 * caches it in a synchronized Lazy for permission results.
 */
package app.di;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.content.ComponentCallbacks;

public final class PermissionHandlerProvider extends Lambda<Object> implements Function0<Object> {
    public final ComponentCallbacks host;

    /**
     * Only the host is stored; the qualifier and parameters never reach the Koin lookup, which
     * passes null.
     */
    public PermissionHandlerProvider(ComponentCallbacks host, Qualifier continuation, Function0<Object> parameters) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(host).get(Reflection.createKotlinClass(PermissionManager2.class), null, null);
    }
}
