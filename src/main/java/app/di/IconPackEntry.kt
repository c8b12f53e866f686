package app.di

/**
 * The icon chosen for a launcher item, named by the package and resource it comes from.
 */
abstract class IconPackEntry {
    abstract fun getLabel(): String?

    abstract fun getPackageName(): String?

    abstract fun getResourceName(): String?

    /** Stored as the CustomIcon row's icon_class_name (LauncherIconProvider.resolveIcon reads it back). */
    open fun getFlags(): String? = null

    /** The icon pack stored as the row's source_ippn; null for an app's own activity icon (stored ""). */
    open fun getIconName(): String? = null
}
