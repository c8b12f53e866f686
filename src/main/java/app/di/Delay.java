package app.di;

import android.content.Context;

/**
 * The home screen's layout direction: HomeActivity sets it from its configuration, and the views
 * that mirror their drawing or swipes for right-to-left layouts read it.
 */
public final class Delay {
    public static boolean isRtl;

    /**
     * Two parts joined by the separator format separatorRes (e.g. "%1$s · %2$s"): each part is its
     * text when given, else its string resource (0: none). mask marks the arguments the caller
     * left at their defaults (0, null), which is what it passes for them.
     */
    public static String formatString(Context context, int separatorRes, int firstRes, int secondRes,
                                      CharSequence firstText, CharSequence secondText, int mask) {
        CharSequence first = firstText != null ? firstText : firstRes != 0 ? context.getText(firstRes) : "";
        CharSequence second = secondText != null ? secondText : secondRes != 0 ? context.getText(secondRes) : "";
        return context.getString(separatorRes, first, second);
    }

    private Delay() {
    }
}
