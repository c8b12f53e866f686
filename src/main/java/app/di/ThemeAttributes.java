package app.di;

import android.content.Context;
import android.util.TypedValue;

/** Values read from a context's theme. */
public final class ThemeAttributes {
    /**
     * ContextColors' resolveColor in the default-argument form Java callers call it (the first
     * commit's AppUtils called it so as ResultKt.resolveColor): mask 6 leaves typedValue and
     * resolveRefs out, so a new TypedValue with its references followed, as resolveColor reads it.
     */
    public static int resolveAttrColor(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int mask) {
        return ContextColorsKt.resolveColor(context, attr);
    }
}
