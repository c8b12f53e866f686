/*
 * Holds one AppDrawerList.Dependencies reference, set once at construction.
 */
package app.di;

public final class StatsCache {

    public final AppDrawerList.Dependencies measurer;

    public StatsCache(
            final AppDrawerList.Dependencies measurer) {
        this.measurer = measurer;
    }
}
