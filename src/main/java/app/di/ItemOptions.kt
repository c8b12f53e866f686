package app.di

/**
 * How a pick-list row (ToggleItem) is shown and what its state change means: with
 * [alternateLayout] the row is a single choice (view type 11; choosing it again leaves it chosen,
 * as the widget picker's rows), otherwise a plain check box. Rows report their options back
 * through StateListener.onStateChanged, so a list tells its kinds of rows apart by the instance.
 */
class ItemOptions(@JvmField val alternateLayout: Boolean)
