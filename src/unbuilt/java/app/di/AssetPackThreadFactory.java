/*
 * Shared factory whose threads all take the fixed name AssetPackBackgroundExecutor and otherwise
 * keep default Thread settings.
 */
package app.di;

import java.util.concurrent.ThreadFactory;

public final class AssetPackThreadFactory implements ThreadFactory {
    public static final AssetPackThreadFactory INSTANCE = new AssetPackThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AssetPackBackgroundExecutor");
    }
}
