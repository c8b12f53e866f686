package app.di

/**
 * An installed icon pack as the settings offer it: package, label and version, and whether the
 * icon assistant may replace icons from it automatically (not for packs exported by Icon Pack
 * Studio, whose contents change under the same package).
 */
data class IconPackInfo(
    val packageName: String,
    val label: String,
    val versionCode: Long,
    val supportsAutoReplace: Boolean,
)
