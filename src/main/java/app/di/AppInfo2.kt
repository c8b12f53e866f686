package app.di

/**
 * One icon of an icon pack's drawable.xml, by the name of its drawable in the pack: [text] and
 * [key] are that name, [label] its searched form (the formatter's), [title] what its row shows.
 */
class AppInfo2(
    private val labelFormatter: LabelFormatter,
    val iconName: String,
) {
    @JvmField val text: String = iconName
    val key: String get() = iconName
    val lookupKey: String get() = iconName
    val packageName: String get() = iconName
    val title: CharSequence get() = iconName
    val label: String by lazy { labelFormatter.format(iconName) }
}
