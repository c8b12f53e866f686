package app.di

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/**
 * An icon taken from an icon pack: the drawable [iconName] of the pack [packageName].
 * LauncherIconProvider.resolveIcon builds it from a CustomIcon row, keeping the row's
 * [resourceName] and [drawableName] as read.
 */
data class PinnedItem(
    @JvmField val packageName: String,
    @JvmField val iconName: String,
    @JvmField val resourceName: String?,
    @JvmField val drawableName: String?,
) : IconPackEntry() {

    override fun getLabel(): String? = null

    override fun getPackageName(): String = packageName

    override fun getResourceName(): String = iconName

    override fun getFlags(): String? = drawableName

    override fun getIconName(): String = packageName

    /** The pack's drawable, or null when the pack or the drawable is gone. */
    fun loadDrawable(iconShapeManager: IconShapeManager): Drawable? {
        val pack = iconShapeManager.createIconPackResources(packageName) ?: return null
        val id = pack.resources.getIdentifier(iconName, "drawable", packageName)
        if (id == 0) return null
        return try {
            ResourcesCompat.getDrawable(pack.resources, id, null)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    /**
     * How the icon was matched (PinnedShortcutManager's addItem, unbuilt, sets it): its place in the
     * match order and whether it matched the whole word. Null for icons not found by a match.
     */
    @JvmField
    var options: EntryOptions? = null

    data class EntryOptions(@JvmField val sortOrder: Int, @JvmField val isLocked: Boolean)

    companion object {
        /** The pack [resources]' drawable [label] as the icon of the activity [packageName]/[className], matched as [options] tells. */
        @JvmStatic
        fun create(resources: IconPackResources, label: String, packageName: String?, className: String?, options: EntryOptions?): PinnedItem =
            PinnedItem(resources.packageName, label, packageName, className).also { it.options = options }
    }
}
