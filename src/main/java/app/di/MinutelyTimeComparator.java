/*
 * Orders minutely points by ascending time field, so buildSegments can stop at the first point
 * past its window.
 */
package app.di;

import dralalio.launcher.backend.model.common.MinutelyWeatherDataPoint;

import java.util.Comparator;

public final class MinutelyTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((MinutelyWeatherDataPoint) obj).time, ((MinutelyWeatherDataPoint) obj2).time);
    }
}
