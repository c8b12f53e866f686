package app.di

/**
 * One category of an icon pack's drawable.xml: its title (null for packs without categories) and
 * the icons listed under it.
 */
class CategoryGroup(
    val title: String?,
    val icons: List<AppInfo2>,
)
