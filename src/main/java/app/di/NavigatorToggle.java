package app.di;

import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the calendar filter sheet (PreferenceClickHandler, for a Pro user): the device's
 * calendars (CalendarAccountLoader), by account, those the filter leaves out checked.
 */
public final class NavigatorToggle {
    public final ScreenNavigator navigator;

    public NavigatorToggle(ScreenNavigator navigator) {
        this.navigator = navigator;
    }

    public final void apply() {
        ArrayList<CalendarProvider.EventSource> calendars = new ArrayList<>();
        CommonUtilsKt.queryCursor(navigator.context.getContentResolver(), CalendarContract.Calendars.CONTENT_URI,
                new String[] {"_id", "calendar_displayName", "account_name"}, null, "account_name", new CalendarAccountLoader(calendars));
        List<Long> hidden = navigator.calendar.getCalendarIdFilter();
        navigator.router.showList(new CalendarFilterSheet(calendars, hidden, navigator.calendar, hidden));
    }
}
