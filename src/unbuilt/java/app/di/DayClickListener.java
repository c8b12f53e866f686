/*
 * Handles a tap on a month entry in a calendar grid. It turns the stored position into a month,
 * clamps it to the calendar's constraints, makes it current and then switches the host to calendar
 * mode 1.
 */
package app.di;

import android.view.View;

import com.google.android.material.datepicker.CalendarConstraints;

public class DayClickListener implements View.OnClickListener {
    public final CalendarFragment owner;
    public final int position;

    public DayClickListener(CalendarFragment calendarFragment, int i) {
        this.owner = calendarFragment;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The month is built from the item position together with the date selector's owner value.
        Month of = Month.create(this.position, this.owner.calendarHost.dateSelector.owner);
        CalendarHost calendarHost = this.owner.calendarHost;
        CalendarConstraints constraints = calendarHost.constraints;
        // Keep the chosen month within the allowed range.
        if (of.compareTo(constraints.start) < 0) {
            of = constraints.start;
        } else if (of.compareTo(constraints.end) > 0) {
            of = constraints.end;
        }
        calendarHost.setCurrentMonth(of);
        this.owner.calendarHost.setCalendarMode(1);
    }
}
