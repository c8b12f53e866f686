package app.di

/**
 * The icon decoration an icon pack's appfilter.xml asks for: the pack's resources, the
 * background images (iconback), the overlay (iconupon), the mask (iconmask) and the scale of the
 * app icon drawn on them.
 */
class FilterConfig(
    @JvmField val source: IconPackResources,
    @JvmField val backgroundNames: List<String>,
    @JvmField val overlayName: String?,
    @JvmField val maskName: String?,
    @JvmField val scale: Float,
)
