/*
 * A Flow whose collecting behaviour is the stored block, a suspending function of a collector and
 * a continuation.
 */
package app.di;

public final class BlockFlow<T> extends AbstractFlow<T> {

    public final SuspendFunction2<FlowCollector<? super T>, Continuation<? super UnitObject>, Object> block;

    public BlockFlow(SuspendFunction2<? super FlowCollector<? super T>, ? super Continuation<? super UnitObject>, ? extends Object> block) {
        // The double cast through the raw type narrows the wildcard type to the field's type;
        // generics are not checked at runtime.
        this.block = (SuspendFunction2<FlowCollector<? super T>, Continuation<? super UnitObject>, Object>) (SuspendFunction2) block;
    }
}
