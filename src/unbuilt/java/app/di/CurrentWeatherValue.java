/*
 * Zero-argument value that, on every call, passes the stored data point's temperature through
 * ErrorLogger.celsiusToFahrenheit and returns the result.
 */
package app.di;

import dralalio.launcher.backend.model.common.CurrentWeatherDataPoint;

public final class CurrentWeatherValue extends LambdaBase implements Callback {
   public final CurrentWeatherDataPoint point;

   public CurrentWeatherValue(CurrentWeatherDataPoint point) {
      super(0);
      this.point = point;
   }

   @Override
   public Object value() {
      return ErrorLogger.celsiusToFahrenheit(this.point.temperature);
   }
}
