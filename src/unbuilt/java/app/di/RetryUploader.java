/*
 * Runnable for one send attempt of a TransportContext through a StreamSource with a given count.
 * It first queues a HandlerTask on the source's executor, then sends at once if a network is
 * connected and otherwise queues a CursorTask. A SynchronizationException schedules the context
 * again with the count raised by one. The callback runs at the end in every case.
 */
package app.di;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class RetryUploader implements Runnable {

    public final int retryCount;

    public final TransportContext event;

    public final Runnable callback;

    public final StreamSource taskHolder;

    public RetryUploader(StreamSource streamSource, TransportContext transportContext, int i, Runnable runnable) {
        this.taskHolder = streamSource;
        this.event = transportContext;
        this.retryCount = i;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        StreamSource streamSource = this.taskHolder;
        TransportContext transportContext = this.event;
        int i = this.retryCount;
        Runnable runnable = this.callback;
        Objects.requireNonNull(streamSource);
        try {
            GuardedExecutor executor = streamSource.taskApi;
            SpscBlockingConsumerAtomicArrayQueue spscBlockingConsumerAtomicArrayQueue = streamSource.handler;
            Objects.requireNonNull(spscBlockingConsumerAtomicArrayQueue);
            executor.execute(new HandlerTask(spscBlockingConsumerAtomicArrayQueue, 3));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) streamSource.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A null NetworkInfo, meaning no active network, counts as disconnected, as does one
            // that is not connected. Either way i is passed on unchanged.
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                streamSource.taskApi.execute(new CursorTask(streamSource, transportContext, i));
            } else {
                streamSource.sendNow(transportContext, i);
            }
        } catch (SynchronizationException unused) {
            // Only SynchronizationException leads to rescheduling; with i = 2, the next attempt is
            // scheduled with 3. Other exceptions propagate once the finally block has run.
            streamSource.scheduler.schedule(transportContext, i + 1);
        } finally {
            // The callback runs after a send, a queued CursorTask, a reschedule or an exception
            // alike, once per run call.
            runnable.run();
        }
    }
}
