/*
 * A three-argument suspend lambda that, when run, calls MapHost.refreshWeatherForActivity with its
 * captured scope, weak view reference, false and the captured visible flag, and then returns Unit.
 */
package app.di;

import java.lang.ref.WeakReference;

public final class RefreshWeatherCoroutine extends SuspendLambda implements SuspendFunction3 {
    public final MapHost scope;
    public final WeakReference<HostContext> viewRef;
    public final boolean visible;

    public RefreshWeatherCoroutine(MapHost scope, WeakReference<HostContext> viewRef, boolean visible, Continuation<? super RefreshWeatherCoroutine> continuation) {
        super(3, continuation);
        this.scope = scope;
        this.viewRef = viewRef;
        this.visible = visible;
    }

    @Override
    public Object invoke(Object scope, Object view, Object continuation) {
        // Each call builds a fresh instance from the captured values and the given continuation,
        // ignoring the scope and view arguments, so repeated calls share no coroutine state.
        return new RefreshWeatherCoroutine(this.scope, this.viewRef, this.visible, (Continuation) continuation).invokeSuspend(UnitObject.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any refresh work is done.
        ResultKt.throwOnFailure(result);
        MapHost.refreshWeatherForActivity(this.scope, this.viewRef, false, this.visible);
        return UnitObject.instance;
    }
}
