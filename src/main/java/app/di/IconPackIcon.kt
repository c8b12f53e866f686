package app.di

/**
 * The icons an icon pack offers for manual choice, grouped by the categories of its drawable.xml.
 */
class IconPackIcon(
    val iconPack: IconPackResources,
    val items: List<CategoryGroup>,
)
