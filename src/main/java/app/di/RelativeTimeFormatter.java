/*
 * Builds a short relative-time label, such as now, minutes, hours, today/tomorrow, days or years,
 * for a fixed reference time measured against the current clock. getRelativeText caches the label
 * and also records when it will next change. Until that moment passes it returns the cached text
 * without recomputing. splitDuration turns a span into a whole count plus the delay until the
 * nearest unit boundary, which sets the next refresh.
 */
package app.di;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Time;

import dralalio.launcher.R;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

public final class RelativeTimeFormatter {
    private static final long MINUTE = 60000L;
    private static final long HOUR = 3600000L;
    private static final long DAY = 86400000L;
    /**
     * 31449600000 ms is 364 days of 86400000 ms, so year counts use 364-day years.
     */
    private static final long YEAR = 31449600000L;
    public final Context context;
    public final long referenceTime;
    public final boolean showDayNames;
    public final boolean showClockTime;
    /**
     * cachedText and nextUpdateTime work as a pair: the text stays valid until the clock passes
     * nextUpdateTime.
     */
    public CharSequence cachedText;
    public long nextUpdateTime;
    public static final Companion Companion = new Companion(null);

    public final CharSequence getRelativeText() {
        long currentTime = System.currentTimeMillis();
        // nextUpdateTime starts at 0, so the first call always computes a label.
        if (currentTime > this.nextUpdateTime) {
            Context context = this.context;
            boolean past = currentTime >= this.referenceTime;
            long deltaMillis = Math.abs(currentTime - this.referenceTime);
            CharSequence text;
            // With day names on, any span under one day is shown as today, tomorrow or one day ago
            // rather than as hours.
            if (this.showDayNames && deltaMillis < DAY) {
                // Refresh again at the start of the next day.
                Calendar today = Calendar.getInstance();
                today.setTimeInMillis(currentTime);
                CalendarDaysKt.truncateToStartOfDay(today);
                // Calendar field 6 is DAY_OF_YEAR, so this moves the refresh to the next local
                // midnight.
                today.add(6, 1);
                this.nextUpdateTime = today.getTimeInMillis();
                Calendar now = Calendar.getInstance();
                Calendar reference = Calendar.getInstance();
                now.setTimeInMillis(currentTime);
                reference.setTimeInMillis(this.referenceTime);
                // Matching both day-of-year and year (field 1) avoids treating the same date in
                // another year as today.
                if (now.get(6) == reference.get(6) && now.get(1) == reference.get(1)) {
                    text = context.getString(R.string.time_today);
                } else if (!past) {
                    text = context.getString(R.string.time_tomorrow);
                } else {
                    text = String.format(context.getResources().getQuantityString(R.plurals.duration_days_shortest, 1), Arrays.copyOf(new Object[]{1}, 1));
                }
            } else if (deltaMillis < MINUTE) {
                // Under a minute shows "now". The refresh comes at the nearer minute boundary, so
                // a 20000 ms span refreshes 20000 ms later.
                RelativeTimeFormatter.Units nextUnit = this.splitDuration(deltaMillis, MINUTE);
                this.nextUpdateTime = currentTime + nextUnit.remainderMillis;
                text = context.getResources().getString(R.string.now_string_shortest);

            } else if (deltaMillis < HOUR) {
                RelativeTimeFormatter.Units units = this.splitDuration(deltaMillis, MINUTE);
                int minutesDelta = units.count;
                this.nextUpdateTime = currentTime + units.remainderMillis;
                // For example, 170000 ms gives 2 minutes, and the refresh comes 10000 ms later,
                // when the span is 3 minutes rounded.
                text = String.format(context.getResources().getQuantityString(past ? R.plurals.duration_minutes_shortest : R.plurals.duration_minutes_shortest_future, minutesDelta), Arrays.copyOf(new Object[]{minutesDelta}, 1));
            } else if (deltaMillis < DAY) {
                RelativeTimeFormatter.Units units = this.splitDuration(deltaMillis, HOUR);
                int hoursDelta = units.count;
                this.nextUpdateTime = currentTime + units.remainderMillis;
                // A future time under a day, with clock time on, shows the target's clock time in
                // 24-hour or 12-hour format, following the device setting.
                if (this.showClockTime && !past) {
                    text = DateFormat.format(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a", this.referenceTime);
                } else {
                    text = String.format(context.getResources().getQuantityString(past ? R.plurals.duration_hours_shortest : R.plurals.duration_hours_shortest_future, hoursDelta), Arrays.copyOf(new Object[]{hoursDelta}, 1));
                }
            } else if (deltaMillis < YEAR) {
                String deltaMillisString;
                TimeZone zone = TimeZone.getDefault();
                // Days are counted as the difference in local Julian day numbers, using the zone
                // offset at each instant in seconds, and are at least 1.
                int daysDelta = Math.max(Math.abs(Time.getJulianDay(currentTime, (long)(zone.getOffset(currentTime) / 1000)) - Time.getJulianDay(this.referenceTime, (long)(zone.getOffset(this.referenceTime) / 1000))), 1);
                // The refresh delay is the span minus the whole counted days. For example, a
                // 36-hour span with daysDelta 1 refreshes in 12 hours. If daysDelta is more than
                // the span in days, the result is earlier than now, so the next call recomputes.
                this.nextUpdateTime = currentTime + (long)((double)DAY * ((double)deltaMillis / (double)DAY - (double)daysDelta));
                // A future time exactly one calendar day ahead reads "tomorrow" instead of "in 1
                // day".
                if (daysDelta == 1 && !past) {
                    deltaMillisString = context.getString(R.string.time_tomorrow);
                } else {
                    deltaMillisString = String.format(context.getResources().getQuantityString(past ? R.plurals.duration_days_shortest : R.plurals.duration_days_shortest_future, daysDelta), Arrays.copyOf(new Object[]{daysDelta}, 1));
                }

                text = deltaMillisString;
            } else {
                RelativeTimeFormatter.Units units = this.splitDuration(deltaMillis, YEAR);
                int yearsDelta = units.count;
                this.nextUpdateTime = currentTime + units.remainderMillis;
                text = String.format(context.getResources().getQuantityString(past ? R.plurals.duration_years_shortest : R.plurals.duration_years_shortest_future, yearsDelta), Arrays.copyOf(new Object[]{yearsDelta}, 1));
            }

            this.cachedText = text;

        }

        return this.cachedText;
    }

    /**
     * Splits a span into whole units and the time left until the nearer unit boundary, which suits
     * spans that grow or shrink. For example, 150000 ms by 60000 gives count 2 and remainder 30000.
     */
    public final RelativeTimeFormatter.Units splitDuration(long millis, long split) {
        double ratio = (double)millis / (double)split;
        int count = (int)ratio;
        long elapsed = (long)((double)split * (ratio - (double)count));
        // Taking the smaller of elapsed and split - elapsed gives the distance to the nearer
        // boundary. For example, 170000 by 60000 gives elapsed 50000 and a remainder of 10000.
        return new RelativeTimeFormatter.Units(count, Math.min(elapsed, split - elapsed));
    }

    public RelativeTimeFormatter(Context context, long referenceTime, boolean showDayNames, boolean showClockTime) {
        super();
        this.context = context;
        this.referenceTime = referenceTime;
        this.showDayNames = showDayNames;
        this.showClockTime = showClockTime;
        // The empty text is only a starting value, since the first call always replaces it.
        this.cachedText = (CharSequence)"";
    }

    // Bits 4 and 8 of the mask reset showDayNames and showClockTime to false.
    public RelativeTimeFormatter(Context context, long referenceTime, boolean showDayNames, boolean showClockTime, int defaultsMask) {
        this(context, referenceTime, (defaultsMask & 4) != 0 ? false : showDayNames, (defaultsMask & 8) != 0 ? false : showClockTime);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }

    /**
     * The result of splitDuration: a whole unit count and the milliseconds until the count next
     * changes.
     */
    public static final class Units {
        public final int count;
        public final long remainderMillis;

        public Units(int count, long remainderMillis) {
            this.count = count;
            this.remainderMillis = remainderMillis;
        }
    }

}
