/*
 * Holds four collaborators as final public fields so they travel together as one unit; note that
 * the constructor argument user is stored in the field handle.
 */
package app.di;

public final class NotificationBundle {

    public final IconShapeManager entry;

    public final CoinFlipSettings style;

    public final UserResolver handle;

    public final NotificationDotsController action;

    public NotificationBundle(IconShapeManager entry,
        CoinFlipSettings style,
        UserResolver user,
        NotificationDotsController action) {
        this.entry = entry;
        this.style = style;
        this.handle = user;
        this.action = action;
    }
}
