/*
 * Keeps calendar events for the next two days and turns those inside their reminder window into a
 * ReminderNotification for the glance controller. Construction hooks up preference changes,
 * permission results, observer ticks and calendar provider broadcasts, then loads once. Provider
 * broadcasts, filter changes, granted results and a passed refresh time all lead to reloadEvents,
 * which queries on the IO dispatcher and then calls updateUpcomingReminder. These methods share
 * events, nextRefreshTime and nextNotification. Without permissions, loading is skipped and the
 * grant prompt is registered instead.
 */
package app.di

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.provider.CalendarContract
import dralalio.launcher.R
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.CalendarPermissionRequest2 as CalendarPermissionRequest
import app.di.PermissionManager2 as ConfigSource
import app.di.PromptProvider as PermissionProvider
import app.di.truncateToStartOfDay as clearTimeOfDay

class CalendarReminderReceiver(
    private val listener: AtAGlanceController,
    private val scope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val preferences: SharedPreferences,
    @JvmField val permissions: ConfigSource,
    @JvmField val calendarObserver: CalendarObserver,
    @JvmField val eventRepository: CalendarEvents,
    @JvmField val promptHandler: Dispatcher2,
    private val contentIndex: ContentIndex) :
        BroadcastReceiver(),
        ConfigSource.PermissionResultCallback,
        CalendarObserver.Listener, PermissionProvider,
        SharedPreferences.OnSharedPreferenceChangeListener {
    @JvmField var nextNotification: ReminderNotification? = null
    private var nextRefreshTime: Long = 0
    private var events: List<CalendarEvent> = emptyList()
    @JvmField var receiverRegistered = false

    init {
        preferences.registerOnSharedPreferenceChangeListener(this)
        permissions.addResultCallback(this)
        calendarObserver.addListener(this)

        if (!receiverRegistered) {
            // The filter matches provider-changed broadcasts for content URIs under the calendar
            // authority, so calendar edits trigger onReceive.
            val filter = IntentFilter(Intent.ACTION_PROVIDER_CHANGED)
            filter.addDataScheme("content")
            filter.addDataAuthority(CalendarContract.AUTHORITY, null)
            context.registerReceiver(this, filter)
            receiverRegistered = true
        }
        reloadEvents()
    }

    override fun shouldShowPrompt(type: PromptType): Boolean {
        require(type == PromptType.GRANT_CALENDAR_PERMISSION)
        // The prompt shows only when the pro check passes, calendar events are enabled and
        // permissions are still missing; failing any one hides it.
        return !(!contentIndex.isPro() ||
                !preferences.getBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", false) ||
                permissions.hasAllPermissions())
    }

    override fun createPrompt(
            type: PromptType,
            params: ListItemModel.Params): ListItemModel {
        require(type == PromptType.GRANT_CALENDAR_PERMISSION)
        return PromptFactory.create(params.callbacks, params,
                titleRes = R.string.dialog_permission_required_calendar_appointments,
                buttonRes = R.string.button_grant_permission,
                iconRes = R.drawable.ic_event_24dp) { _, button ->
            scope.launch { CalendarPermissionRequest(this@CalendarReminderReceiver).run() }
        }
    }

    /** Time range in which an event counts as current. */
    private inner class EventSpan(val event: CalendarEvent) {
        // All-day events start counting 6 hours before they begin, other events 12 hours before.
        val startMillis: Long = when {
            // Example: a timed event at 15:00 becomes current at 03:00, and an all-day event
            // starting at midnight becomes current at 18:00 the day before.
            event.allDay -> event.startMillis - 6 * 60 * 60 * 1000L
            else -> event.startMillis - 12 * 60 * 60 * 1000L
        }
        val endMillis: Long = when {
            event.allDay -> event.endMillis
            else -> event.endMillis
        }
    }

    fun updateUpcomingReminder(now: Long) {
        val old = nextNotification
        var next: ReminderNotification? = null

        if (events.isNotEmpty()) {
            // nextUpdate ends as the earliest boundary at or after now, among window starts,
            // window ends and real event starts. Example: at 10:00, a timed event from 14:00 to
            // 15:00 has a window start of 02:00, which is already past, so nextUpdate becomes
            // 14:00.
            var nextUpdate = Long.MAX_VALUE
            val activeEvents = mutableListOf<CalendarEvent>()
            for (m in events.map { EventSpan(it) }) {
                // An event is current when its window start is at or before now and its end is
                // still ahead.
                if (now < m.endMillis && m.startMillis <= now)
                    activeEvents.add(m.event)

                if (now <= m.startMillis && m.startMillis < nextUpdate)
                    nextUpdate = m.startMillis

                if (now <= m.endMillis && m.endMillis < nextUpdate)
                    nextUpdate = m.endMillis

                if (now <= m.event.startMillis && m.event.startMillis < nextUpdate)
                    nextUpdate = m.event.startMillis
            }

            if (!activeEvents.isEmpty())
                next = ReminderNotification(context, this.calendarObserver,
                        activeEvents, nextUpdate)
        }

        // The listener is refreshed only when the notification differs from the previous one,
        // using ReminderNotification's equality.
        if (old != next) {
            nextNotification = next
            this.listener.refreshGlanceInfo()
        }
    }

    override fun onResult(
            activity: Activity,
            requestCode: Int,
            results: Array<ConfigSource.PermissionGrantResult>) {
        val calGrant = results.find {
            it.permission == Manifest.permission.READ_CALENDAR
        }
        // Results that do not include READ_CALENDAR are ignored. Otherwise the prompt is
        // registered again and events are reloaded, whether or not the permission was granted.
        if (calGrant == null)
            return
        promptHandler.register(PromptType.GRANT_CALENDAR_PERMISSION, this)
        reloadEvents()
    }

    fun reloadEvents() {
        if (!permissions.hasAllPermissions()) {
            promptHandler.register(PromptType.GRANT_CALENDAR_PERMISSION, this)
            return
        }
        // The query covers now to now plus two days. Events whose self-attendee status is 2 are
        // filtered out.
        scope.launch {
            val cal = Calendar.getInstance()
            val now: Long = cal.timeInMillis
            cal.add(Calendar.DATE, 2)
            val horizon: Long = cal.timeInMillis
            events = withContext(Dispatchers.IO) {
                eventRepository.loadEvents(now, horizon,
                        eventRepository.withCalendarFilter("selfAttendeeStatus != 2"))
            }
            // Re-query every 4 hours.
            nextRefreshTime = now + 4 * 60 * 60 * 1000L
            // Example: at 21:00 the four-hour refresh would fall at 01:00, but the next midnight
            // at 00:00 is earlier, so 00:00 is used.
            if (events.any { it.dayCount != 0 }) {
                // Refresh no later than the start of the next day.
                cal.timeInMillis = now
                cal.clearTimeOfDay()
                cal.add(Calendar.DATE, 1)
                nextRefreshTime = cal.timeInMillis.coerceAtMost(nextRefreshTime)
            }
            updateUpcomingReminder(now)
        }
    }

    // AlarmTick Events Listener
    override fun onTimeChanged(time: Long) {
        val old = nextNotification
        // After the refresh time, a full reload runs. Otherwise the reminder is recomputed only
        // once time passes the shown notification's startMillis, and nothing happens when no
        // notification exists.
        if (time > nextRefreshTime) {
            reloadEvents()
        } else if (old != null && time > old.startMillis) {
            updateUpcomingReminder(time)
        }
    }

    // BroadcastReceiver Events Listener

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent is accepted. Any other action fails the require with an
        // IllegalArgumentException.
        require(intent == null || intent.action == Intent.ACTION_PROVIDER_CHANGED)
        reloadEvents()
    }

    // SharedPreferenceListener Events Listener

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // Only the calendar filter key reloads; a change to the enabled flag does not.
        if (key == "dralalio.launcher.key.CALENDAR_ID_FILTER")
            reloadEvents()
    }

    companion object
}
