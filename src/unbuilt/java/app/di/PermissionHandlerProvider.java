package app.di;

import android.content.ComponentCallbacks;

/**
 * Resolves PermissionManager2 from the host's Koin container; it receives every non-empty,
 * size-checked permission result.
 */
public final class PermissionHandlerProvider extends LambdaBase implements ZeroArgFunction<Object> {
    public final ComponentCallbacks host;

    public PermissionHandlerProvider(ComponentCallbacks host, Continuation2 continuation, ZeroArgFunction<Object> parameters) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        return LifecycleUtils.getKoin(host).get(Reflection.createKotlinClass(PermissionManager2.class), null, null);
    }
}
