/*
 * Empty base class whose two constructors both do nothing with their input.
 */
package app.di;

public class BaseConfig {
    public BaseConfig() {
    }

    public BaseConfig(StatusResult codeMsg) {
    }
}
