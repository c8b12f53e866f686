package app.di

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

/**
 * One widget a provider offers, as a row of the widget picker (WidgetSelectItem): built by
 * WidgetManager.listWidgets with [providerId] numbering the list. Choosing it places the widget
 * (WidgetManager.addWidget); it is the tile's widget when [tileLayout] matches the tile's.
 * The key's type 3 is used by no stored item, so a picker row never equals a stored one.
 */
class WidgetInfo(
    val providerId: Int,
    val providerInfo: AppWidgetProviderInfo,
    dimensions: LauncherItem.Dependencies,
    label: String = providerInfo.loadLabel(dimensions.context.packageManager) ?: "",
) : LauncherItem(
    ShortcutTarget(providerInfo.provider.packageName, providerInfo.profile),
    RestoreRequest(providerId, 3),
    label, label, 0, TextSection(label.lowercase()), payload = dimensions
), Comparable<WidgetInfo> {

    /** The provider's component in its user, as WidgetTile.tileLayout gives it for a placed widget. */
    val tileLayout: LaunchTarget = LaunchTarget(providerInfo.provider, providerInfo.profile)

    override fun createDrawable(context: Context): Drawable? = providerInfo.loadIcon(context, 0)

    /** A picker row is chosen through the picker's state change, not launched. */
    override fun bind(component: LauncherComponent, view: View?, handler: ListItem2?, options: Bundle?) {
    }

    /** By label, then by list position. */
    override fun compareTo(other: WidgetInfo): Int =
        compareValuesBy(this, other, { it.title }, { it.providerId })
}
