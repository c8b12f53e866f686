package app.di;

/**
 * The clock service bound in Koin under this name (DateTimeDisplay implements it);
 * IconPackStoreProvider resolves it by this type.
 */
public interface IconPackStore {

    /** The time of day of {@code time} (epoch millis) in the user's clock format. */
    CharSequence formatTimeWithAmPm(long time);
}
