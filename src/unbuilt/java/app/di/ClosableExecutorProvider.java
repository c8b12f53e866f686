/*
 * Abstract base that pairs Closeable with an Executor accessor, which subclasses supply.
 */
package app.di;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class ClosableExecutorProvider extends DispatcherBase implements Closeable {
    public abstract Executor getExecutor();
}
