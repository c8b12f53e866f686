/*
 * A coroutine body that passes the resume value to ServiceRegistry.throwOnFailure and then returns
 * store.cacheIterator.fetchShortcuts for the request's key and value, without suspending. invoke
 * and create both build a new instance bound to the same store and request, so each run starts
 * fresh rather than reusing this object's state.
 */
package app.di;

public final class FetchContinuation extends SuspendLambda implements Function2 {
    public final PinnedShortcutManager store;
    public final RestoreRequest entry;

    public FetchContinuation(PinnedShortcutManager store, RestoreRequest entry, Continuation<? super FetchContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.store = store;
        this.entry = entry;
    }

    @Override public Object invoke(Object coroutineScope, Object continuation) {
        return new FetchContinuation(store, entry, (Continuation) continuation).invokeSuspend(UnitObject.INSTANCE);
    }

    @Override public final Continuation<UnitObject> create(Object obj, Continuation<?> continuation) {
        return (Continuation<UnitObject>) (Continuation) new FetchContinuation(store, entry, (Continuation) continuation);
    }

    @Override public final Object invokeSuspend(Object obj) {
        ServiceRegistry.throwOnFailure(obj);
        PinnedShortcutManager store = this.store;
        IconPacks shortcutsIterator = store.cacheIterator;
        RestoreRequest entry = this.entry;
        return shortcutsIterator.fetchShortcuts(entry.key, entry.value);
    }
}
