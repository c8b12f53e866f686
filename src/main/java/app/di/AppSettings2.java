package app.di;

import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

/**
 * Koin single (AppSettingsDefinition): the ten Koin dependencies BatchSummaryManager takes after its
 * listener and flag, in its order (preferences, scope, feeds, user resolver, calendar observer,
 * batch database, dispatcher, device info, context, summary sheet config (WallpaperScreen)). No built caller reads it.
 */
public final class AppSettings2 {
    public final SharedPreferences preferences;
    public final CoroutineScope scope;
    public final FeedRepository feedRepository;
    public final UserResolver userResolver;
    public final CalendarObserver calendarObserver;
    public final ActivityDao activityDao;
    public final Dispatcher dispatcher;
    public final DeviceInfo deviceInfo;
    public final Context context;
    public final WallpaperScreen crashReporter;

    public AppSettings2(SharedPreferences preferences, CoroutineScope scope, FeedRepository feedRepository, UserResolver userResolver, CalendarObserver calendarObserver, ActivityDao activityDao, Dispatcher dispatcher, DeviceInfo deviceInfo, Context context, WallpaperScreen crashReporter) {
        this.preferences = preferences;
        this.scope = scope;
        this.feedRepository = feedRepository;
        this.userResolver = userResolver;
        this.calendarObserver = calendarObserver;
        this.activityDao = activityDao;
        this.dispatcher = dispatcher;
        this.deviceInfo = deviceInfo;
        this.context = context;
        this.crashReporter = crashReporter;
    }
}
