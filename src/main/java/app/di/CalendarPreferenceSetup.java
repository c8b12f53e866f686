/*
 * Receives a list builder and fills one settings screen. It turns off full expansion on open and
 * sets the title, then adds a date switch, a calendar-events switch and a filter tile, each wired
 * to a handler built from the same navigator. The switch states are read from the navigator's
 * prefs.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Provides the preferences UI for selecting and customizing which Calendar information is shown on the home screen.
 */
public final class CalendarPreferenceSetup extends Lambda implements Function1 {
    public final ScreenNavigator launcherState;

    public CalendarPreferenceSetup(ScreenNavigator launcherState) {
        super(1);
        this.launcherState = launcherState;
    }

    @Override
    public Object invoke(Object o) {
        ListBuilder.Builder builder = (ListBuilder.Builder) o;
        builder.fullyExpandOnOpen = false;
        builder.setTitleRes(dralalio.launcher.R.string.pref_home_widget_calendar);

        ScreenNavigator launcherState = this.launcherState;
        // Defaults to true when the key has never been stored.
        boolean showCalendar = launcherState.prefs.getBoolean("dralalio.launcher.key.SHOW_CALENDAR", true);
        ListBuilder.Builder.addSwitch$default(builder, "dralalio.launcher.key.SHOW_CALENDAR", dralalio.launcher.R.string.pref_show_date, null, dralalio.launcher.R.string.pref_calendar_agenda_launch_tip_short, null, null, new ShowDateToggle(launcherState), showCalendar, 52, null);

        // The switch shows on only when the stored flag is true and the calendar reports
        // available, so a stored true renders off while the calendar is unavailable.
        boolean eventsEnabled = launcherState.prefs.getBoolean("dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", false) && launcherState.calendar.isAvailable();
        ListBuilder.Builder.addSwitch$default(builder, "dralalio.launcher.key.CALENDAR_EVENTS_ENABLED", dralalio.launcher.R.string.pref_calendar_home_events, null, 0, null, builder.createIconFactory(dralalio.launcher.R.drawable.ic_event_24dp), new CalendarEventsToggle(launcherState), eventsEnabled, 28, null);

        // The tile has no stored state of its own, so false is passed as its value.
        ListBuilder.Builder.addTile$default(builder, "KEY_CALENDAR_FILTER", dralalio.launcher.R.string.pref_calendar_filter, null, 0, null, builder.createIconFactory(dralalio.launcher.R.drawable.ic_filter_alt_24dp), new PreferenceClickHandler(launcherState), false, 156, null);
        return Unit.INSTANCE;
    }
}
