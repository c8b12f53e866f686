/*
 * A coroutine body that returns, as a boxed Boolean, whether the store's cache holds exactly one
 * entry for key. create and invoke each build a fresh instance with the same store and key; invoke
 * runs its body at once.
 */
package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WeatherSettingSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SevenDependencyService store;
    public final String key;

    public WeatherSettingSuspend(SevenDependencyService store, String key, Continuation<? super WeatherSettingSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.store = store;
        this.key = key;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before the cache is
        // queried.
        ResultKt.throwOnFailure(obj);
        // A count of 1 gives true; 0 or 2 give false.
        return store.getCache().countBySku(key) == 1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WeatherSettingSuspend(store, key, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new WeatherSettingSuspend(store, key, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }
}
