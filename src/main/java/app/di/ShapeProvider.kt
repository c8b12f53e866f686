package app.di

import androidx.annotation.StringRes
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException

/**
 * The icon shape setting as the look settings show it: the shape manager whose current shape is
 * read, and the label of each shape id (1 the system's adaptive icon mask, 2 circle, 3 squircle,
 * 4 rounded square, as IconShapeManager draws them). RootSettingsScreen's display screen gets it in
 * its last slot.
 */
class ShapeProvider(@JvmField val instance: IconShapeManager) {

    /** The label of shape [shape]; an unknown id throws, as the shape manager does. */
    @StringRes
    fun getLabel(shape: Int): Int = when (shape) {
        1 -> R.string.icon_shape_system
        2 -> R.string.icon_shape_circle
        3 -> R.string.icon_shape_squircle
        4 -> R.string.icon_shape_rounded_rectangle
        else -> throw SwitchCaseException(shape)
    }
}

/** The shape in use (the ICON_SHAPE setting, squircle by default). */
fun IconShapeManager.current(): Int = iconShape
