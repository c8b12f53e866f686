package app.di

/**
 * The icon chosen for a launcher item, named by the package and resource it comes from.
 */
abstract class IconPackEntry {
    abstract fun getLabel(): String?

    abstract fun getPackageName(): String?

    abstract fun getResourceName(): String?
}
