package app.di;

/**
 * The placeholder drawn where an icon is missing (an icon pack's dots entry, an event's colour):
 * a circle of the given colour filling the bounds. CircleDrawable has no other subclass.
 */
public final class PlaceholderIcons extends CircleDrawable {
    public PlaceholderIcons(int color) {
        super(color, 1.0f);
    }
}
