/*
 * Adapts a generic Consumer to primitive ints: each int goes through the mapper, and the consumer
 * receives the mapped object.
 */
package app.di;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

public final class MappedIntConsumer implements IntConsumer {
    public final Consumer consumer;
    public final IntFunction mapper;

    public MappedIntConsumer(Consumer consumer, IntFunction intFunction) {
        this.consumer = consumer;
        this.mapper = intFunction;
    }

    @Override
    public final void accept(int i) {
        this.consumer.accept(this.mapper.apply(i));
    }
}
