/*
 * Keeps a shared Calendar and locale-derived format patterns current, and turns them into clock
 * and date text for registered listeners. The constructor picks the default time zone and builds
 * the patterns. It registers a main-thread receiver for tick, time-set and zone-change broadcasts,
 * and watches the 12/24-hour system setting; each of these paths ends in updateTime. updateTime
 * does nothing until onComplete sets started. After that it moves the calendar to now, refreshes
 * currentTime and passes the millis to every listener. unregisterListener drops the broadcast
 * receiver and stops updates until onComplete runs again.
 */
package app.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;

import dralalio.launcher.model.HomeActivityLifecycleCallbacks;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTimeDisplay implements ActivityCallbacks, CalendarObserver, IconPackStore,
        IconPackProvider.StateListener {

    public static final Companion Companion = new Companion(null);

    public final Context context;
    /**
     * Receivers of onTimeChanged; addListener keeps each one at most once, and they are called in
     * insertion order.
     */
    public final ArrayList<CalendarObserver.Listener> listeners;
    /**
     * Main-looper handler shared by the content observer and the broadcast receiver, so their
     * callbacks run on the main thread.
     */
    public final Handler handler;
    public ContentObserver observer;
    public final BroadcastReceiver timeReceiver;
    /**
     * Replaced by updateTimeZone and moved to the current instant by updateTime;
     * formatCalendarDate and formatOverrideTime read it.
     */
    public Calendar calendar;
    /**
     * Zone offset in milliseconds from UTC, taken at the moment updateTimeZone ran; ticks do not
     * recompute it.
     */
    public int timeZoneOffset;
    /**
     * When non-null, the hour of day that formatOverrideTime shows at minute zero instead of the
     * live time.
     */
    public Integer hourOverride;
    /**
     * Guards registerTimeReceiver against registering twice and tells unregisterListener whether
     * there is anything to unregister.
     */
    public boolean receiverRegistered;
    public String dateFormat;
    public String timeFormat;
    public String timeWithAmPmFormat;
    public boolean is24Hour;
    /**
     * Last text built by formatOverrideTime, read through getCurrentTime.
     */
    public CharSequence currentTime;
    /**
     * False until onComplete; while false, updateTime returns at once, so no listener is notified
     * and currentTime is not refreshed.
     */
    public boolean started;

    public DateTimeDisplay(Context context,
                    IconPackProvider iconpackProvider,
                    ActivityHooks hooks) {
        super();
        this.context = context;
        listeners = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        observer = new TimeFormatObserver(handler);
        timeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only a zone change carries a zone id, and the calendar is rebuilt for it before
                // updateTime; a missing extra gives null and falls back to the default zone.
                if (Intrinsics.areEqual("android.intent.action.TIMEZONE_CHANGED", intent.getAction())) {

                    updateTimeZone(intent.getStringExtra("time-zone"));
                }
                updateTime();
            }
        };
        // Zone and patterns must be set before formatOverrideTime, which reads calendar and
        // timeFormat.
        updateTimeZone(null);
        updateFormats();
        // registerTimeReceiver sets receiverRegistered, so the check below is true here and the
        // 12/24-hour observer is registered too.
        registerTimeReceiver();
        currentTime = formatOverrideTime();

        // Registers this with the lifecycle callbacks' listener list, skipping the add if it is
        // already there.
        HomeActivityLifecycleCallbacks callbacks = hooks.getLifecycleCallbacks();
        if (!callbacks.listeners.contains(this)) {
            callbacks.listeners.add(this);
        }

        if (receiverRegistered) {
            // Watches the system time_12_24 setting, descendant URIs included; a change rebuilds
            // the patterns through TimeFormatObserver.
            context.getContentResolver().registerContentObserver(
                    Settings.System.getUriFor("time_12_24"),
                    true, observer);
        }
        // Icon pack state changes come back through onStateChanged, which rebuilds the patterns.
        iconpackProvider.addListener(this);
    }

    @Override
    public void addListener(CalendarObserver.Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void updateHourMode() {
        // Toggles the override: an existing one is cleared, otherwise the hour comes from the
        // first platform-level check that holds, for example 12 when isAtLeastS is true;
        // updateTime then shows it once started.
        Integer o;
        if (hourOverride != null) {
            o = null;
        } else if (AndroidVersions.isAtLeastS) {
            o = 12;
        } else if (AndroidVersions.isAtLeastR) {
            o = 11;
        } else if (AndroidVersions.isAtLeastQ) {
            o = 10;
        } else if (AndroidVersions.isAtLeastPie) {
            o = 9;
        } else if (AndroidVersions.isAtLeastOreo) {
            o = 8;
        } else if (AndroidVersions.isAtLeastOreoMr1) {
            o = 8;
        } else if (AndroidVersions.isAtLeastNougat) {
            o = 7;
        } else if (AndroidVersions.isAtLeastNougatMr1) {
            o = 7;
        } else if (AndroidVersions.isAtLeastMarshmallow) {
            o = 6;
        } else {
            o = 5;
        }
        hourOverride = o;
        updateTime();
    }

    public final void registerTimeReceiver() {
        if (receiverRegistered) {
            return;
        }
        // Set before registering, so the repeat call from onComplete after the constructor returns
        // early.
        receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_TICK");
        intentFilter.addAction("android.intent.action.TIME_SET");
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        context.registerReceiver(timeReceiver, intentFilter, null, handler);
        // Re-reads the default zone, which may have changed while no receiver was listening for
        // TIMEZONE_CHANGED.
        updateTimeZone(null);
    }

    @Override
    public CharSequence formatCalendarDate() {
        Calendar calendar = this.calendar;
        Calendar d = calendar == null ? null : calendar;
        String fmt = dateFormat;
        if (fmt == null) {
            fmt = null;
        }
        CharSequence charSequence = DateFormat.format(fmt, d);
        return charSequence;
    }

    @Override
    public CharSequence formatDate(long l) {
        String fmt = dateFormat;
        if (fmt == null) {
            fmt = null;
        }
        CharSequence charSequence = DateFormat.format(fmt, l);
        return charSequence;
    }

    @Override
    public CharSequence formatDate(Calendar calendar) {
        String fmt = dateFormat;
        if (fmt == null) {
            fmt = null;
        }
        CharSequence charSequence = DateFormat.format(fmt, calendar);
        return charSequence;
    }

    @Override
    public CharSequence formatTime(Calendar calendar) {
        String fmt = timeFormat;
        if (fmt == null) {
            fmt = null;
        }
        CharSequence charSequence = DateFormat.format(fmt, calendar);
        return charSequence;
    }

    @Override
    public CharSequence formatTimeWithAmPm(long l) {
        String fmt = timeWithAmPmFormat;
        if (fmt == null) {
            fmt = null;
        }
        CharSequence charSequence = DateFormat.format(fmt, l);
        return charSequence;
    }

    /** The time of day of {@code millis} in the user's 12/24-hour setting (CalendarObserver's). */
    @Override
    public String formatTime(long millis) {
        return DateFormat.format(timeFormat, millis).toString();
    }

    public final void updateTimeZone(String tzId) {
        TimeZone timeZone
        = tzId != null ? TimeZone.getTimeZone(tzId) : TimeZone.getDefault();

        // A fresh calendar at the current instant in the chosen zone; getTimeZone maps an unknown
        // id to GMT.
        calendar = Calendar.getInstance(timeZone);
        timeZoneOffset = timeZone.getOffset(System.currentTimeMillis());
    }

    @Override
    public int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public final void updateFormats() {
        Locale locale = Locale.getDefault();
        // Read from the system 12/24-hour setting, the same one TimeFormatObserver watches.
        is24Hour = DateFormat.is24HourFormat(context);
        // Best pattern for the locale; a 12-hour result such as h:mm a becomes h:mm in timeFormat
        // below.
        timeWithAmPmFormat = DateFormat.getBestDateTimePattern(locale,
                is24Hour ? "HH:mm" : "h:mm");
        String pattern = timeWithAmPmFormat;
        // The plain time format drops the AM/PM marker and spaces.
        timeFormat = pattern.replace("a", "").replace(" ", "");
        // Abbreviated weekday, month and day, ordered for the locale.
        dateFormat = DateFormat.getBestDateTimePattern(locale, "EEE, MMMd");
    }

    @Override
    public CharSequence getCurrentTime() {
        return currentTime;
    }

    public final void updateTime() {
        if (!started) {
            return;
        }
        // One timestamp is used for the calendar and for every listener, so they agree.
        long l = System.currentTimeMillis();
        Calendar calendar1 = calendar;
        calendar1.setTimeInMillis(l);
        // Recomputed on each tick even when an override is set, in which case the text stays the
        // same.
        currentTime = formatOverrideTime();

        for (CalendarObserver.Listener listener : listeners) {
            listener.onTimeChanged(l);
        }
    }

    @Override
    public void onComplete() {
        // Registers again after unregisterListener; the started check keeps a repeated onComplete
        // from sending an extra update.
        registerTimeReceiver();
        if (!started) {
            started = true;
            updateTime();
        }
    }

    @Override
    public void removeListener(CalendarObserver.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public Object onStateChanged(Continuation<? super Unit> continuation) {
        // Rebuilds the patterns without calling updateTime, so currentTime changes at the next
        // tick or setting change; returns its result directly without suspending.
        updateFormats();
        return Unit.INSTANCE;
    }

    /**
     * With an override of 9, a calendar in the default zone is set to 09:00 today and formatted
     * with timeFormat; with no override, the shared calendar is formatted.
     */
    public final CharSequence formatOverrideTime() {
        Calendar calendar1 = null;
        Integer i = hourOverride;
        if (i != null) {
            int j = i.intValue();
            Calendar calendar = Calendar.getInstance();
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
            calendar.set(11, j);
            calendar.set(12, 0);
            calendar1 = calendar;
        } else {
            calendar1 = null;
        }
        if (calendar1 == null) {
            Calendar calendar = this.calendar;
            if (calendar != null) {
                calendar1 = calendar;
            }
        }
        return formatTime(calendar1);
    }

    @Override
    public void unregisterListener() {
        // Only the broadcast receiver is removed; the content observer and lifecycle registration
        // stay, and clearing started makes later updateTime calls return at once.
        if (receiverRegistered) {
            context.unregisterReceiver(timeReceiver);
            receiverRegistered = false;
        }
        if (started) {
            started = false;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker consMarker) {
            super();
        }
    }

    /**
     * Both onChange overloads do the same work: rebuild the patterns, then refresh the time text
     * and notify listeners if started.
     */
    public final class TimeFormatObserver extends ContentObserver {

        public TimeFormatObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            updateFormats();
            updateTime();
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            updateFormats();
            updateTime();
        }
    }
}
