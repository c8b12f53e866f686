package app.di;

/**
 * A clock (ServiceModule binds WallClock as Dependency): now() answers the current time in epoch
 * milliseconds.
 */
public interface Dependency {
    long now();
}
