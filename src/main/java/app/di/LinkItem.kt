package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import org.koin.core.context.GlobalContext

/**
 * A row the launcher makes itself that stands for a group of an app's items rather than one stored
 * item: EditShortcutItem's "specific app shortcuts" row of the app [itemKey] (activity [className]),
 * switched on while the app's own shortcuts are listed. It is chosen through its list's toggle, not
 * launched. [title] (or [titleRes]) and [icon] (or [iconRes]) are what the row shows; [sortOrder]
 * ranks it among such rows (WidgetSelectItem's "no widget" is 22, this 23). The key's type 3 is used
 * by no stored item. The item dependencies are the Koin-bound ones the widget picker's rows use
 * (DataSource2). [extra], [flagA], [flagB], [itemLaunchLogger] and [analytics] are kept as given:
 * EditShortcutItem passes null, false, false and ContextSettingsService's logger and analytics, and
 * what the first commit read them for is not known.
 */
class LinkItem @JvmOverloads constructor(
    context: Context,
    @StringRes titleRes: Int,
    title: CharSequence?,
    @DrawableRes private val iconRes: Int,
    private val iconDrawable: Drawable?,
    itemKey: ShortcutTarget,
    val className: String,
    val extra: Any?,
    sortOrder: Int,
    val flagA: Boolean,
    val flagB: Boolean,
    val itemLaunchLogger: Any?,
    val analytics: Analytics,
    label: String = (title ?: if (titleRes != 0) context.getText(titleRes) else "").toString(),
) : LauncherItem(
    itemKey,
    RestoreRequest(sortOrder, 3),
    label, label, 0, TextSection(label.lowercase()), sortOrder,
    GlobalContext.get().get<DataSource2>().instance
) {
    override fun createDrawable(context: Context): Drawable? =
        iconDrawable ?: if (iconRes != 0) ContextCompat.getDrawable(context, iconRes) else null

    /** The row is switched in its list (EditShortcutItem.onStateChanged), not launched. */
    override fun bind(component: LauncherComponent, view: View?, handler: ListItem2?, options: Bundle?) {
    }
}
