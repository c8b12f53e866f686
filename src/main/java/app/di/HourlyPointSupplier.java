package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;

/**
 * Deferred conversion of a single hourly weather point's temperature to °F (its fahrenheitTemperature).
 */
public final class HourlyPointSupplier extends Lambda implements Function0 {
    public final HourlyWeatherDataPoint dataPoint;

    public HourlyPointSupplier(HourlyWeatherDataPoint HourlyWeatherDataPoint) {
        super(0);
        this.dataPoint = HourlyWeatherDataPoint;
    }

    @Override
    public final Object invoke() {
        // Converts the point's temperature each time it is called; the lazy caches the result.
        return ErrorLogger.celsiusToFahrenheit(this.dataPoint.temperature);
    }
}
