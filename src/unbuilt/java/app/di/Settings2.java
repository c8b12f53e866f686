/*
 * Holds an executor, a config, a store and a factory, each set once in the constructor.
 */
package app.di;

import java.util.concurrent.Executor;

public class Settings2 {
    public final Executor executor;
    public final SettingsConfig config;
    public final SettingsStore store;
    public final SettingsFactory factory;

    public Settings2(Executor executor, SettingsConfig config, SettingsStore store, SettingsFactory factory) {
        this.executor = executor;
        this.config = config;
        this.store = store;
        this.factory = factory;
    }
}
