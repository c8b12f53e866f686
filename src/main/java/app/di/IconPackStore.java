package app.di;

/**
 * The clock service bound in Koin under this name (DateTimeDisplay implements it);
 * IconPackStoreProvider resolves it by this type.
 */
public interface IconPackStore {
}
