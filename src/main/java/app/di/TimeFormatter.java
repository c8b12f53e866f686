package app.di;

import android.text.format.DateUtils;

/** Formats a notification's post time relative to now, abbreviated ("5 min. ago"). */
public final class TimeFormatter {
    public final long time;

    public TimeFormatter(long time) {
        this.time = time;
    }

    public CharSequence format() {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
    }
}
