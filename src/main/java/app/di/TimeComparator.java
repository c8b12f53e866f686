package app.di;

import java.util.Comparator;

/**
 * Orders hourly tiles by ascending time, so the earliest tile comes first.
 */
public final class TimeComparator<T> implements Comparator<HourlyTileAdapter.HourlyItem> {
    @Override
    public int compare(HourlyTileAdapter.HourlyItem a, HourlyTileAdapter.HourlyItem b) {
        return Long.compare(a.timestamp, b.timestamp);
    }
}
