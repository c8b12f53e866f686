package app.di;

import android.content.Context;

/**
 * Summary lines of settings entries.
 */
public final class PrefScreensKt {
    private PrefScreensKt() {
    }

    /**
     * Joins the strings of first, second and, when given, third and fourth with the two-argument
     * format formatRes ("a, b" for concatenation_comma), left to right. The last argument is the
     * Kotlin default-argument mask of the call sites: bit 8 leaves third out, bit 16 fourth.
     */
    public static String formatSummary(Context context, int formatRes, int first, int second,
            Integer third, Integer fourth, int defaults) {
        String summary = context.getString(formatRes, context.getString(first), context.getString(second));
        if ((defaults & 8) == 0 && third != null) {
            summary = context.getString(formatRes, summary, context.getString(third));
        }
        if ((defaults & 16) == 0 && fourth != null) {
            summary = context.getString(formatRes, summary, context.getString(fourth));
        }
        return summary;
    }
}
