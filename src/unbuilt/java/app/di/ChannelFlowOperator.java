/*
 * A flow operator whose collection goes straight to the upstream flow, with no channel in between.
 * create builds a copy of it with the given context, capacity and overflow policy.
 */
package app.di;

public final class ChannelFlowOperator<T> extends ChannelFlow<T, T> {
    public ChannelFlowOperator(Flow2<? extends T> flow, ExecContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(flow, context, capacity, onBufferOverflow);
    }

    // Overload that substitutes defaults for the arguments flagged in mask.
    public ChannelFlowOperator(Flow2 flow, ExecContext context, int capacity, BufferOverflow onBufferOverflow, int mask) {
        // Bit 2 replaces the context with EmptyContext, bit 4 sets capacity to -3, and bit 8 sets
        // SUSPEND; mask 6 substitutes both of the first two.
        super(flow, (mask & 2) != 0 ? EmptyContext.INSTANCE : context, (mask & 4) != 0 ? -3 : capacity, (mask & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow);
    }

    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        Object collect = this.flow.collect(collector, continuation);
        // The suspension marker is returned as is so the caller suspends; any other completion is
        // reported as Unit.
        return collect == CoroutineIntrinsics.COROUTINE_SUSPENDED ? collect : Unit.instance;
    }

    @Override
    public BaseChannelFlow<T> create(ExecContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowOperator<>(this.flow, context, capacity, onBufferOverflow);
    }
}
