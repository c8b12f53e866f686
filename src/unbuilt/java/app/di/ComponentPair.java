package app.di;

public final class ComponentPair {
    public final LauncherComponent LauncherComponent;
    public final Clock second;

    /**
     * Pairs a component with a clock; both are fixed once constructed.
     */
    public ComponentPair(LauncherComponent elapsedRealtimeSource, Clock defaultClock) {
        this.LauncherComponent =elapsedRealtimeSource;
        this.second =defaultClock;
    }


}
