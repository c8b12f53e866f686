/*
 * Supplies the current time as milliseconds since the Unix epoch.
 */
package app.di;

public class WallClock implements Dependency {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
