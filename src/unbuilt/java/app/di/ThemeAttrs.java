/*
 * Resolves attributes from a Context's theme and returns the raw TypedValue, its data, or a
 * boolean with a fallback.
 */
package app.di;

import android.content.Context;
import android.util.TypedValue;

public class ThemeAttrs {
    public static int getThemeDataOrThrow(Context context, int attributeResId, String str) {
        TypedValue typedValueResolveThemeAttr = resolveThemeAttr(context, attributeResId);
        if (typedValueResolveThemeAttr != null) {
            return typedValueResolveThemeAttr.data;
        }
        // The message names the caller-supplied str and the attribute's resource name.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(attributeResId)));
    }

    public static TypedValue resolveThemeAttr(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        // The true argument makes resolution follow references; an unresolved attribute returns
        // null rather than an empty TypedValue.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean getThemeBoolean(Context context, int i, boolean z2) {
        TypedValue typedValueResolveThemeAttr = resolveThemeAttr(context, i);
        // Only a resolved value of type 18 is read, with nonzero data meaning true; any other
        // type, or an unresolved attribute, returns z2.
        if (typedValueResolveThemeAttr != null && typedValueResolveThemeAttr.type == 18) {
            return typedValueResolveThemeAttr.data != 0;
        }
        return z2;
    }
}
