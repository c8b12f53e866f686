package app.di

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Makes the items the launcher shows for no app (the widget picker's "no widget" row): a fixed
 * title and icon in a [ItemCategory].
 */
interface ItemPolicy {
    fun createSimpleAppItem(
        @StringRes titleRes: Int,
        title: CharSequence?,
        @DrawableRes iconRes: Int,
        category: ItemCategory,
        sortOrder: Int,
    ): LauncherItem
}
