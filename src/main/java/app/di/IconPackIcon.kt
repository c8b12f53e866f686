package app.di

import android.content.ComponentName

/**
 * The icons an icon pack offers for manual choice, grouped by the categories of its drawable.xml.
 */
class IconPackIcon(
    val iconPack: IconPackResources,
    val items: List<CategoryGroup>,
) {
    /** The pack (the icon search's name for [iconPack]). */
    val pack: IconPackResources get() = iconPack

    val packageName: String get() = iconPack.packageName

    /** The app component the pack's appfilter gives each drawable, by drawable name. */
    val iconMap: Map<String, ComponentName> by lazy { appFilterComponents(iconPack) }

    /** Every icon of every category. */
    fun items(): List<AppInfo2> = items.flatMap { it.icons }

    companion object {
        fun appFilterComponents(pack: IconPackResources): Map<String, ComponentName> {
            val filter = IconPackParser.parseAppFilter(pack)
            val map = LinkedHashMap<String, ComponentName>()
            for ((component, drawable) in filter.iconOverrides) {
                filter.parseComponentName(component)?.let { map[drawable] = it }
            }
            return map
        }
    }
}
