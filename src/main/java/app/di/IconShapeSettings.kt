package app.di

import android.content.SharedPreferences
import dralalio.launcher.R

/**
 * The icon shape sheet (LookPreferences' icon shape row; src/unbuilt IconShapeSettings.java, whose
 * tile and custom-item parts are not in the tree): one choice per shape (circle, squircle, rounded
 * square, system) with the current one selected, and the switch that reshapes icons without an
 * adaptive shape. When the sheet closes the chosen shape and the switch are stored under the keys
 * IconShapeManager reads (ICON_SHAPE, RESHAPE_NON_ADAPTIVE_ICONS). Storing on close is inferred
 * (the first-commit IconShapeCustomItem that did it is not in the tree).
 */
class IconShapeSettings(
    @JvmField val settings: ShapeProvider,
    @JvmField val preferences: SharedPreferences,
) : (ListBuilder<Int>.Builder) -> Unit {

    override fun invoke(builder: ListBuilder<Int>.Builder) {
        builder.setTitleRes(R.string.icon_shape)
        builder.closeOnSelection = false
        for (shapeId in listOf(2, 3, 4, 1)) {
            builder.addMessage(shapeId, settings.getLabel(shapeId))
        }
        builder.markSelected(settings.instance.current())
        builder.addToggle(RESHAPE_ID, R.string.icon_shape_reshape_toggle_title,
            initialValue = settings.instance.isReshapeNonAdaptiveIcons())
        builder.addSelection { _, selected ->
            val editor = preferences.edit()
            selected.firstOrNull { it != RESHAPE_ID }?.let { editor.putInt(ICON_SHAPE, it) }
            editor.putBoolean(RESHAPE_NON_ADAPTIVE_ICONS, RESHAPE_ID in selected)
            editor.apply()
        }
    }

    companion object {
        /** The switch's id among the shape ids (the first commit's Integer.MIN_VALUE). */
        private const val RESHAPE_ID = Int.MIN_VALUE
        private const val ICON_SHAPE = "dralalio.launcher.key.ICON_SHAPE"
        private const val RESHAPE_NON_ADAPTIVE_ICONS = "dralalio.launcher.key.RESHAPE_NON_ADAPTIVE_ICONS"
    }
}
