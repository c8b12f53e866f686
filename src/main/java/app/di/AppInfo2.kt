package app.di

/**
 * One icon of an icon pack's drawable.xml, by the name of its drawable in the pack.
 */
class AppInfo2(
    private val labelFormatter: LabelFormatter,
    val iconName: String,
)
