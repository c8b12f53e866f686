/*
 * Copies settings from a mutable Builder, and a name and value from a ConfigBuilder, into final
 * fields. Nothing is validated, so unset builder fields pass through as null.
 */
package app.di;

public final class ConfigHolder {
    public final ValueSource settings;

    public ConfigHolder(Builder builder) {
        this.settings = builder.settings;
    }

    public static class Config {

        public final String name;
        public final String value;
        public Config(ConfigBuilder builder) {
            this.name = builder.name;
            this.value = builder.value;
        }

        public static class ConfigBuilder {
            public String name;
            public String value;
        }
    }

    public static class Builder {
        public ValueSource settings;
    }
}
