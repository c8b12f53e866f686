/*
 * Callable that, on each call, builds a new InternalFunction named internal.remoteConfig, wrapping
 * a ProviderAction over the stored provider and key.
 */
package app.di;

import java.util.concurrent.Callable;

public final class RemoteConfigTask implements Callable {

    public RemoteConfigTask(LoggerProvider loggerProvider, String str) {
        this.source = loggerProvider;
        this.key = str;
    }

    @Override
    public final Object call() {
        return new InternalFunction("internal.remoteConfig", new ProviderAction(this.source, this.key, 3, null));
    }

    public final String key;

    public final LoggerProvider source;

}
