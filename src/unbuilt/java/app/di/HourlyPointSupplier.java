package app.di;

import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;

/**
 * Deferred lookup of the display colour for a single hourly weather point.
 */
public final class HourlyPointSupplier extends LambdaBase implements ZeroArgFunction {
    public final HourlyWeatherDataPoint dataPoint;

    public HourlyPointSupplier(HourlyWeatherDataPoint HourlyWeatherDataPoint) {
        super(0);
        this.dataPoint = HourlyWeatherDataPoint;
    }

    @Override
    public final Object getDisplayValue() {
        // Converts the point's value to a colour each time it is called; the result is not cached.
        return ColorUtils.fromValue(this.dataPoint.value);
    }
}
