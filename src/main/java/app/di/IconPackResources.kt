package app.di

import android.content.res.Resources

/**
 * The resources of an installed icon pack, opened from its package context, with the pack's
 * package name for resource lookups (appfilter.xml, drawable.xml, the icon drawables).
 */
class IconPackResources(
    @JvmField val resources: Resources,
    @JvmField val packageName: String,
)
