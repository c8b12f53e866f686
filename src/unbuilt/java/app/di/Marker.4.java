package app.di;

/**
 * This interface has no members, so a class implements it just to be tagged.
 */
public interface Marker {
}
