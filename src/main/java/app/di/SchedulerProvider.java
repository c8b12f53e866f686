package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.CoroutineScope;

/**
 * What the At a Glance calendar reminder (AtAGlanceController's CalendarWidget, the first-commit
 * CalendarReminderReceiver) is built from, in that receiver's constructor order after its listener.
 * Koin-bound (SchedulerDefinition); AtAGlanceController reads the fields under these names.
 */
public final class SchedulerProvider {
    public final CoroutineScope context;
    public final Context config;
    public final SharedPreferences preferences;
    public final PermissionManager2 repository;
    public final CalendarObserver options;
    public final CalendarEvents logger;
    public final Dispatcher2 cache;
    public final ContentIndex scheduler;

    public SchedulerProvider(CoroutineScope context, Context config, SharedPreferences preferences,
            PermissionManager2 repository, CalendarObserver options, CalendarEvents logger, Dispatcher2 cache,
            ContentIndex scheduler) {
        this.context = context;
        this.config = config;
        this.preferences = preferences;
        this.repository = repository;
        this.options = options;
        this.logger = logger;
        this.cache = cache;
        this.scheduler = scheduler;
    }
}
