/*
 * Creates, tears down and reads three optional At a Glance sources (a weather repository, a
 * battery widget and a calendar reminder receiver), with a nullable field for each. refreshWidgets
 * compares each source's preference, gated by the main switch from settings, with whether its
 * field is set, and builds or dismantles the instance only when the two disagree. Preference
 * edits, settings state changes and weather alerts lead into refreshWidgets or refreshGlanceInfo.
 * refreshGlanceInfo reads the live instances into a new AtAGlanceInfo and then calls every
 * GlanceListener. openAgenda chooses between an intro coroutine and an agenda model from
 * onboarding, permission and weather state.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Keeps the weather, battery and calendar widgets of the At a Glance row in sync with the preferences.
 */
public final class AtAGlanceController implements
        IconFetcher.SectionListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        WeatherRepository.AlertChangeListener {

    public final SharedPreferences prefs;
    public final IconFetcher settings;
    public final UsageAnalyticsManager usageStats;
    public final AppDependencies dependencies;
    public final SchedulerProvider calendarDeps;
    public final CalendarEvents launcherContext;
    /**
     * refreshWidgets reads a non-null value here as "weather is currently on" and compares it with
     * the wanted state, so this field is the only record of that state.
     */
    public WeatherRepository weatherRepository;
    public BatteryWidget batteryWidget;
    public CalendarReminderReceiver calendarWidget;
    /**
     * Replaced as a whole by refreshGlanceInfo, never changed in place, so a listener that reads
     * it inside onGlanceChanged sees the newest snapshot.
     */
    public AtAGlanceInfo glanceInfo;
    /**
     * Called in insertion order by refreshGlanceInfo, on the thread that triggered the refresh.
     */
    public final List<GlanceListener> listeners;
    public boolean calendarOpenDirectly;

    public AtAGlanceController(
            SharedPreferences prefs,
            IconFetcher settings,
            UsageAnalyticsManager usageStats,
            AppDependencies dependencies,
            SchedulerProvider calendarDeps,
            WeatherDependencies weatherDeps,
            CalendarEvents launcherContext) {
        this.prefs = prefs;
        this.settings = settings;
        this.usageStats = usageStats;
        this.dependencies = dependencies;
        this.calendarDeps = calendarDeps;
        this.launcherContext = launcherContext;

        // The all-null start value stays if nothing is enabled: with all three preferences off,
        // each field is null and each wanted state is false, so refreshWidgets sets update to
        // false and never replaces this value.
        this.glanceInfo = new AtAGlanceInfo(null, null, null, null);
        this.calendarOpenDirectly = prefs.getBoolean(
                "dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", false);
        // Must exist before refreshWidgets runs on the next lines, because a source created there
        // leads to refreshGlanceInfo, which iterates this list.
        this.listeners = new ArrayList<>();
        // Registers for settings changes before the first refresh, so a main toggle flipped from
        // here on reaches refreshWidgets.
        settings.addListener(this, false);
        refreshWidgets();
        // Registered only after the first refresh has read the current values, so later edits of
        // the watched keys reach onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public interface GlanceListener {
        void onGlanceChanged();
    }

    /**
     * Value holder with null-aware equality on all four fields; every instance built in this file
     * passes null for usageStats.
     */
    public static final class AtAGlanceInfo {
        public final CurrentSnapshot weather;
        public final BatteryWidget.BatteryStatus battery;
        public final ReminderNotification calendarEvent;
        public final UsageStatsInfo usageStats;

        public AtAGlanceInfo(CurrentSnapshot weather, BatteryWidget.BatteryStatus battery, ReminderNotification calendarEvent, UsageStatsInfo usageStats) {
            this.weather = weather;
            this.battery = battery;
            this.calendarEvent = calendarEvent;
            this.usageStats = usageStats;
        }

        @Override public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof AtAGlanceInfo)) return false;
            AtAGlanceInfo h = (AtAGlanceInfo) obj;
            if (!Intrinsics.areEqual(weather, h.weather)) return false;
            if (!Intrinsics.areEqual(battery, h.battery)) return false;
            if (!Intrinsics.areEqual(calendarEvent, h.calendarEvent)) return false;
            if (!Intrinsics.areEqual(usageStats, h.usageStats)) return false;
            return true;
        }

        @Override public int hashCode() {
            // Combines the fields with multiplier 31 and counts a null as 0, so equal instances
            // hash alike; an all-null instance hashes to 0, since each step is (0 + 0) * 31.
            int hash = (weather == null ? 0 : weather.hashCode()) * 31;
            hash = (hash + (battery == null ? 0 : battery.hashCode())) * 31;
            hash = (hash + (calendarEvent == null ? 0 : calendarEvent.hashCode())) * 31;
            hash = hash + (usageStats == null ? 0 : usageStats.hashCode());
            return hash;
        }

        @Override public String toString() {
            final StringBuilder sb = new StringBuilder("AtAGlanceInfo(weather=");
            sb.append(weather);
            sb.append(", battery=");
            sb.append(battery);
            sb.append(", calendarEvent=");
            sb.append(calendarEvent);
            sb.append(", usageStats=");
            sb.append(usageStats);
            sb.append(')');
            return sb.toString();
        }
    }

    public final void openAgenda() {
        // launcherContext must be a CalendarProvider, or this cast throws ClassCastException.
        final CalendarProvider activity = (CalendarProvider) launcherContext;
        final WeatherRepository ws = this.weatherRepository;
        // Onboarding bit 2 (a flag without a prompt of its own) is the home events intro; the
        // second flag is the calendar permission.
        final boolean hasLocationPermission = activity.getOnboarding().canShowFlag(2L);
        final boolean enableLocation = activity.getPermissionRequester().hasAllPermissions();
        // Shows the home events intro until it was seen, or when there is neither calendar access
        // nor a weather repository; otherwise builds the agenda model over the current repository,
        // which may be null, and shows it once its events are loaded.
        if (hasLocationPermission || (!enableLocation && ws == null)) {
            // Starts the coroutine on the settings store's executor and returns at once; the
            // returned job is not kept.
            BuildersKt.launch(activity.getSettingsStore().executor, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReminderLoader(activity, this));
        } else {
            ComponentBundle2 deps = activity.getSettingsStore();
            new WeatherWidgetModel(activity, this, ws, enableLocation,
                    new CalendarRequest(activity), deps.executor, deps.callback, deps.listener,
                    deps.registry, deps.options);
        }
    }

    @Override
    public void onStateChanged(SyncState state) {
        refreshWidgets();
    }

    @Override
    public void onAlertChanged() {
        refreshGlanceInfo();
    }

    public final void refreshWidgets() {
        // When the main switch is off, all three wanted states are false, so one call dismantles
        // every live source.
        final boolean mainEnabled = settings.isEnabled();
        final boolean hasWeather = prefs.getBoolean("dralalio.launcher.key.WEATHER_ENABLED", false) && mainEnabled;
        final boolean hasBattery = prefs.getBoolean("dralalio.launcher.key.SHOW_BATTERY", false) && mainEnabled;
        final boolean hasCalendarEvents = prefs.getBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", false) && mainEnabled;
        // This usage stats refresh is read from a separate preferences object, does not depend on
        // the main switch and does not set update, so it runs on every call where both conditions
        // hold.
        if (usageStats.getPreferences().getBoolean("dralalio.launcher.key.USAGE_STATS_WIDGET_ENABLED", false)
                && usageStats.getPermissions().shouldShowRationale()) {
            usageStats.getLoader().refresh();
        }
        boolean update = false;
        // Acts only on a mismatch, which makes repeated calls harmless: for example, weather
        // wanted with a repository already present changes nothing.
        if (hasWeather != (weatherRepository != null)) {
            update = true;
            if (hasWeather) {
                AppDependencies d = dependencies;
                weatherRepository = new WeatherRepository(
                        d.logger, d.config, d.notifier, d.context, d.targetProvider, d.cache,
                        d.settings, d.widgets, d.scheduler, d.theme, d.storage, d.styleData);
                // Routes weather alerts to onAlertChanged, which shows the new weather.
                weatherRepository.setAlertListener(this);
            } else {
                final WeatherRepository weatherRepository = this.weatherRepository;
                if (weatherRepository != null) {
                    // Teardown cancels the running update job and stops updates before it detaches
                    // the repository's listeners, and only then clears the field.
                    if (weatherRepository.getUpdateJob() != null) {
                        weatherRepository.getUpdateJob().cancel(null);
                    }
                    weatherRepository.stopUpdates();
                    weatherRepository.listenerRegistry.removeListener(weatherRepository);
                    weatherRepository.prefs.unregisterOnSharedPreferenceChangeListener(weatherRepository);
                }
                this.weatherRepository = null;
            }
        }
        if (hasBattery != (batteryWidget != null)) {
            update = true;
            if (hasBattery) {
                batteryWidget = new BatteryWidget(this);
            } else if (batteryWidget != null) {
                kotlinx.coroutines.CoroutineScopeKt.cancel(batteryWidget.scope, null);
                batteryWidget.lifecycleCallbacks.listeners.remove(batteryWidget);
                // The registered flag guards the call, since Android's unregisterReceiver throws
                // IllegalArgumentException for a receiver that is not registered.
                if (batteryWidget.registered) {
                    batteryWidget.context.unregisterReceiver(batteryWidget);
                    batteryWidget.registered = false;
                }
                batteryWidget = null;
            }
        }
        if (hasCalendarEvents != (calendarWidget != null)) {
            update = true;
            if (hasCalendarEvents) {
                SchedulerProvider sc = calendarDeps;
                // Every dependency comes from calendarDeps, and the receiver gets this controller
                // as its owner.
                calendarWidget = new CalendarReminderReceiver(this, sc.context, sc.config, sc.preferences, sc.repository, sc.options, sc.logger, sc.cache, sc.scheduler);
            } else if (calendarWidget != null) {
                // Undoes each registration of the receiver, preference listener, permission result
                // callback, calendar observer and permission prompt, before the field is dropped.
                calendarWidget.preferences.unregisterOnSharedPreferenceChangeListener(calendarWidget);
                calendarWidget.permissions.removeResultCallback(calendarWidget);
                calendarWidget.calendarObserver.removeListener(calendarWidget);
                calendarWidget.promptHandler.unregister(PromptType.GRANT_CALENDAR_PERMISSION, calendarWidget);
                // Same guard as for the battery receiver, so the Android receiver is unregistered
                // at most once.
                if (calendarWidget.receiverRegistered) {
                    calendarWidget.context.unregisterReceiver(calendarWidget);
                    calendarWidget.receiverRegistered = false;
                }
                calendarWidget = null;
            }
        }
        // Listeners hear of this call only when a source was created or removed; a call that
        // changes nothing sends no notification.
        if (update) {
            refreshGlanceInfo();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The usage stats key is routed here too, since refreshWidgets holds the usage stats
        // loader refresh.
        if ("dralalio.launcher.key.WEATHER_ENABLED".equals(key) || "dralalio.launcher.key.SHOW_BATTERY".equals(key) || "dralalio.launcher.key.USAGE_STATS_WIDGET_ENABLED".equals(key) || "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED".equals(key)) {
            refreshWidgets();
        } else if ("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY".equals(key)) {
            // Only this key updates the cached flag; any other key is ignored.
            calendarOpenDirectly = sharedPreferences.getBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", true);
        }
    }

    public final void refreshGlanceInfo() {
        // A source that is off is read as null, so the snapshot reflects only the live instances.
        CurrentSnapshot weather = weatherRepository != null ? weatherRepository.getAlertInfo() : null;
        BatteryWidget.BatteryStatus battery = batteryWidget != null ? batteryWidget.getStatus() : null;
        ReminderNotification nextNotification = calendarWidget != null ? calendarWidget.nextNotification : null;
        glanceInfo = new AtAGlanceInfo(weather, battery, nextNotification, null);
        // glanceInfo is assigned before the loop, so each listener sees the new value.
        Iterator<GlanceListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onGlanceChanged();
        }
    }
}
