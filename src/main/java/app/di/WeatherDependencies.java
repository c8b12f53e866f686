/*
 * Immutable holder that passes the Android context and three collaborators to weather code. Each
 * is assigned once in the constructor, without null checks, and exposed as a public final field.
 */
package app.di;

import android.content.Context;

public final class WeatherDependencies {
    public final UsageAnalyticsManager api;
    public final Context context;
    public final IconPackLoader preferences;
    public final CalendarObserver repository;

    public WeatherDependencies(Context context, CalendarObserver calendarObserver, IconPackLoader iconPackLoader, UsageAnalyticsManager usageAnalyticsManager) {
        this.context = context;
        this.repository = calendarObserver;
        this.preferences = iconPackLoader;
        this.api = usageAnalyticsManager;
    }
}
