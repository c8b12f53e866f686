/*
 * Orders hourly points by ascending time field; the timeline constructor uses it to sort its
 * merged points.
 */
package app.di;

import dralalio.launcher.backend.model.common.HourlyWeatherDataPoint;

import java.util.Comparator;

public final class HourlyTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((HourlyWeatherDataPoint) obj).time, ((HourlyWeatherDataPoint) obj2).time);
    }
}
