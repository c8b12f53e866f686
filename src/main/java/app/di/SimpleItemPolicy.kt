package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Koin-bound [ItemPolicy] (WidgetSelectItem's item factory, ShortcutEditCallbacks' and
 * Dispatcher's ItemPolicy): makes [SimpleAppItem]s with the bound item dependencies.
 */
class SimpleItemPolicy(private val dependencies: LauncherItem.Dependencies) : ItemPolicy {
    override fun createSimpleAppItem(
        @StringRes titleRes: Int,
        title: CharSequence?,
        @DrawableRes iconRes: Int,
        category: ItemCategory,
        sortOrder: Int,
    ): LauncherItem = SimpleAppItem(titleRes, title, iconRes, category, sortOrder, dependencies)
}

/** DescriptorRegistrar's ItemPolicy definition. */
object SimpleItemPolicyFactory : (Scope, ParametersHolder) -> ItemPolicy {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ItemPolicy =
        SimpleItemPolicy(scope.get(LauncherItem.Dependencies::class))
}

/**
 * An item standing for no app (the widget picker's "no widget" row): [title] (or [titleRes]) and
 * the icon [iconRes], ranked by [sortOrder] among such items. It belongs to the launcher's own
 * package and user; its key's type 3 is used by no stored item. It is chosen in its list, not
 * launched.
 */
class SimpleAppItem(
    @StringRes titleRes: Int,
    title: CharSequence?,
    @DrawableRes private val iconRes: Int,
    val category: ItemCategory,
    sortOrder: Int,
    dependencies: LauncherItem.Dependencies,
    label: String = (title ?: if (titleRes != 0) dependencies.context.getText(titleRes) else "").toString(),
) : LauncherItem(
    ShortcutTarget(dependencies.context.packageName, Process.myUserHandle()),
    RestoreRequest(sortOrder, 3),
    label, label, 0, TextSection(label.lowercase()), sortOrder,
    dependencies
) {
    override fun createDrawable(context: Context): Drawable? =
        if (iconRes != 0) ContextCompat.getDrawable(context, iconRes) else null

    override fun bind(component: LauncherComponent, view: View?, handler: ListItem2?, options: Bundle?) {
    }
}
