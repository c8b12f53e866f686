/*
 * Cached weather snapshot for one city: identifiers, fetch and expiry times, warnings, and per-day
 * forecasts keyed by string.
 */
package app.di;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CachedWeather {
    public final String cityId;
    public final String cityName;
    public final Date expiresAt;
    public final Date fetchedAt;
    public final Map<String, DayForecast> forecastsByDay;
    public final List<String> warnings;

    /**
     * Two of the constructor arguments are accepted but not stored.
     */
    public CachedWeather(String cityId, String cityName, Date fetchedAt, Date ignoredDate, Date expiresAt, String ignoredText, List<String> warnings, Map<String, DayForecast> forecastsByDay) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.fetchedAt = fetchedAt;
        this.expiresAt = expiresAt;
        this.warnings = warnings;
        // The forecast map is wrapped read-only but not copied, so later changes to the caller's
        // map still show through. The warnings list is stored as given.
        this.forecastsByDay = Collections.unmodifiableMap(forecastsByDay);
    }
}
