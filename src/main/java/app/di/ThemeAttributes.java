package app.di;

import android.content.Context;
import android.util.TypedValue;

/** Values read from a context's theme. */
public final class ThemeAttributes {
    /**
     * The colour the attribute resolves to in the context's theme. Mask bit 2 stands for an omitted
     * typedValue (a new one), bit 4 for an omitted resolveRefs (references are followed).
     */
    public static int resolveAttrColor(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int mask) {
        if ((mask & 2) != 0 || typedValue == null) {
            typedValue = new TypedValue();
        }
        if ((mask & 4) != 0) {
            resolveRefs = true;
        }
        context.getTheme().resolveAttribute(attr, typedValue, resolveRefs);
        return typedValue.data;
    }
}
