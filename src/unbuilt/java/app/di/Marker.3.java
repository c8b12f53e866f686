package app.di;

/**
 * Empty type used only to tag implementing classes.
 */
public interface Marker {
}
