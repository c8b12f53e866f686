package app.di;

/**
 * Coroutine body that reports whether the key occurs exactly once in the store's cache; zero or
 * repeated entries both yield false.
 */
public final class WeatherSettingSuspend extends SuspendLambda implements Function2 {

    public final ManagedProfileWatcher store;
    public final String key;

    public WeatherSettingSuspend(ManagedProfileWatcher store, String key, Continuation<? super WeatherSettingSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in from the previous resumption before any work is done.
        ResultKt.throwOnFailure(obj);
        return store.cache.count(key) == 1;
    }

    @Override
    public final Continuation<UnitObject> create(Object obj, Continuation<?> continuation) {
        return (Continuation<UnitObject>) (Continuation) new WeatherSettingSuspend(store, key, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Each invocation builds a fresh instance bound to the caller's continuation, so no state
        // is shared between calls.
        return new WeatherSettingSuspend(store, key, (Continuation) continuation).invokeSuspend(UnitObject.instance);
    }
}
