package app.di

/**
 * Holds the width the "resize.W.H" debug command sets for the home widget (its height goes on the
 * WidgetTile itself).
 */
class WidgetSizeStore {
    var width: Int = 0
}
