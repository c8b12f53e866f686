package app.di

import android.content.ComponentName

/**
 * The current icon pack as the icon assistant reads it: the parsed appfilter, the pack's icon
 * categories, and the appfilter entries whose component could be read, keyed by package (to the
 * drawable name) and by drawable name (to the component).
 */
class IconPackData(
    val iconPack: AppLabelResolver,
    val icon: IconPackIcon,
    val packageLabels: Map<String?, String?>,
    val components: Map<String?, ComponentName?>,
) {
    /** The parsed appfilter (the matcher's name for [iconPack]). */
    val resolver: AppLabelResolver get() = iconPack

    /** The drawable of each package ([packageLabels]). */
    val labels: Map<String?, String?> get() = packageLabels

    /** The pack's icons ([icon]). */
    val icons: IconPackIcon get() = icon
}
