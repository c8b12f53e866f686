/*
 * Builds a new WeatherSnapshot on every get call, with no caching. Suppliers 1, 3, 5, 6 and 7 are
 * read right away and cast to their state types. Suppliers 2 and 4 are passed through
 * ValueProviders.of instead of being read with get.
 */
package app.di;

public final class CombinedProvider implements ValueSupplier {

    public CombinedProvider(ValueSupplier dependency1,
                            ValueSupplier dependency2,
                            ValueSupplier dependency3,
                            ValueSupplier dependency4,
                            ValueSupplier dependency5,
                            ValueSupplier dependency6,
                            ValueSupplier dependency7) {

        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
        this.dependency4 = dependency4;
        this.dependency5 = dependency5;
        this.dependency6 = dependency6;
        this.dependency7 = dependency7;
    }

    @Override
    public final Object get() {
        // The argument order must match the WeatherSnapshot constructor. A supplier that yields
        // the wrong type throws ClassCastException here.
        return new WeatherSnapshot((WeatherState) this.dependency1.get(), ValueProviders.of(this.dependency2),
                (LocationState) this.dependency3.get(), ValueProviders.of(this.dependency4), (ForecastState) this.dependency5.get(),
                (TimeZoneInfo) this.dependency6.get(), (SettingsState) this.dependency7.get());
    }

    public final ValueSupplier dependency1;
    public final ValueSupplier dependency2;
    public final ValueSupplier dependency3;
    public final ValueSupplier dependency4;
    public final ValueSupplier dependency5;
    public final ValueSupplier dependency6;
    public final ValueSupplier dependency7;
}
