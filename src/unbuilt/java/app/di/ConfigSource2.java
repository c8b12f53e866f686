/*
 * Read-only view giving a version number, default and override value sets, and current state.
 */
package app.di;

public interface ConfigSource2 extends DefaultsProvider {

    @SuppressWarnings("unused")
    int getVersion();

    ConfigValues getDefaultConfig();

    ConfigValues getOverrideConfig();

    ConfigState getState();
}
