/*
 * Shared thread factory whose every thread is named heartbeat-information-executor. Other settings
 * are the Thread defaults taken from the creating thread.
 */
package app.di;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {
    public static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        int i = HeartbeatProvider.version;
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
