package app.di

/**
 * The two colors of a bordered icon: the tint of the icon (0 keeps its own colors) and the
 * background it sits on.
 */
class IconColors(
    @JvmField val tintColor: Int,
    @JvmField val backgroundColor: Int,
)
