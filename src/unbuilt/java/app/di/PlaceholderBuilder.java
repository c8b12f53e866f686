/*
 * A final subclass of PlaceholderBase.AtAGlanceInfo that adds no members of its own.
 */
package app.di;

public final class PlaceholderBuilder extends PlaceholderBase.AtAGlanceInfo {
}
