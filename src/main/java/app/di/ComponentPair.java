/*
 * Holds a LauncherComponent and a FeedRepository as a pair of public final fields, both set once
 * in the constructor.
 */
package app.di;

public final class ComponentPair {
    public final LauncherComponent LauncherComponent;
    public final FeedRepository second;

    public ComponentPair(LauncherComponent elapsedRealtimeSource, FeedRepository defaultClock) {
        this.LauncherComponent =elapsedRealtimeSource;
        this.second =defaultClock;
    }


}
