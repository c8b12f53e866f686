package app.di;

import android.content.Context;

import androidx.core.content.ContextCompat;

import dralalio.launcher.R;

/**
 * The placeholder drawn where an icon is missing (an icon pack's dots entry, an event's colour):
 * a circle of the given colour filling the bounds. CircleDrawable has no other subclass.
 */
public final class PlaceholderIcons extends CircleDrawable {
    public PlaceholderIcons(int color) {
        super(color, 1.0f);
    }

    /** The placeholder of a list row without an icon of its own (IconTextItem), in the rows' icon grey. */
    public static PlaceholderIcons getPlaceholder(Context context) {
        return new PlaceholderIcons(ContextCompat.getColor(context, R.color.grey_100));
    }

    /** The same (IconModel's name: an icon pack's icon that cannot be drawn). */
    public static PlaceholderIcons placeholder(Context context) {
        return getPlaceholder(context);
    }
}
