/*
 * Coroutine body that trims a cache when the host's settings ask for it. invoke builds a fresh job
 * bound to the given completion and runs it at once. create builds the same job for the coroutine
 * machinery without running it. invokeSuspend has no suspension points, so it finishes in one pass
 * and returns the unit value.
 */
package app.di;

public final class CacheTrimJob extends SuspendLambda implements SuspendFunction {
    public final MapHost host;

    public CacheTrimJob(MapHost host, Continuation<? super CacheTrimJob> continuation) {
        super(2, (Continuation) continuation);
        this.host = host;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        ActionScope actionScope = (ActionScope) scope;
        Continuation continuation = (Continuation) completion;
        CacheTrimJob job = new CacheTrimJob(host, continuation);
        return job.invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Continuation<UnitObject> create(Object value, Continuation<?> continuation) {
        return (Continuation<UnitObject>) (Continuation) new CacheTrimJob(host, (Continuation<? super CacheTrimJob>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows a failed result passed in on resumption before any work runs.
        ResultKt.throwOnFailure(value);

        if (host.weatherSettings.shouldTrim()) {
            host.cache.trim(1024L, true);
        }

        return UnitObject.INSTANCE;
    }
}
