package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import dralalio.launcher.R
import kotlinx.coroutines.launch

/*
 * The widget picker's buttons (WidgetSelectItem: "Select widget" when no widget is listed, "More
 * widgets" under the listed ones) and what they open.
 */

/** A pick list's button row: its title (and [subtitle]) with [icon]; a tap runs [action] when [clickable]. */
class SeeMoreButton(
    @JvmField val title: CharSequence,
    @JvmField val subtitle: CharSequence?,
    @JvmField val icon: Drawable?,
    @JvmField val action: (View) -> Unit,
    @JvmField val options: WidgetOption?,
    @JvmField val iconPadding: Int,
    @JvmField val clickable: Boolean,
) : ListItem2(0, IdGenerator.nextId()) {

    override fun onUpdate(item: TileViewHolder) {
        if (item is MessageHolder) {
            item.headerTextView.text = if (subtitle == null) title else "$title\n$subtitle"
            item.iconImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            item.showDrawable(icon, true)
        }
    }

    override fun onClick(actionContext: LauncherComponent, item: TileViewHolder, view: View) {
        if (clickable) action(view)
    }
}

/** Makes [SeeMoreButton]s with resources of [context]. */
class ButtonFactory(private val context: Context) {
    fun createSeeMoreButton(
        @StringRes titleRes: Int,
        subtitle: CharSequence? = null,
        @DrawableRes iconRes: Int = 0,
        icon: Drawable? = null,
        sectionAction: (View) -> Unit,
        options: WidgetOption? = null,
        iconPadding: Int = 0,
        clickable: Boolean = true,
    ): SeeMoreButton = SeeMoreButton(
        context.getText(titleRes), subtitle,
        icon ?: if (iconRes != 0) ContextCompat.getDrawable(context, iconRes) else null,
        sectionAction, options, iconPadding, clickable,
    )
}

/** The button rows of this pick list. */
val AppDrawerList.buttonFactory: ButtonFactory get() = ButtonFactory(context)

/** No icon and text beside a button (the "Select widget" button while the picker is hidden). */
val AppDrawerList.noOption: WidgetOption? get() = null

/** "Select widget": the choice of every widget provider. */
class SelectWidgetAction(private val service: WidgetManagerService, private val picker: WidgetSelectItem) : (View) -> Unit {
    override fun invoke(view: View) = service.showWidgetChoice(picker)
}

/** "More widgets": the choice of every widget provider, beyond the few the list shows. */
class MoreWidgetsAction(private val service: WidgetManagerService, private val picker: WidgetSelectItem) : (View) -> Unit {
    override fun invoke(view: View) = service.showWidgetChoice(picker)
}

/**
 * Shows a sheet of every widget the providers offer; the one picked is added to the picker's
 * widget feed, as picking a listed widget row does (WidgetSelectItem.onStateChanged).
 */
fun WidgetManagerService.showWidgetChoice(picker: WidgetSelectItem) {
    picker.scope.launch {
        val widgets = widgetManager.listWidgets(null, false, 0)
        val picked = widgetManager.dialogHelper.collect<Int> {
            setTitleRes(R.string.app_options_select_widget)
            for ((index, widget) in widgets.withIndex()) {
                // Mask 234: the title as given, no subtitle, no callbacks, enabled.
                ListBuilder.Builder.`addTile$default`(this, index, 0, widget.title, 0, null, null, null, true, 234, null)
            }
        }
        val chosen = picked.firstOrNull()?.let { widgets.getOrNull(it) } ?: return@launch
        if (picker.getHost()?.tileLayout != chosen.tileLayout) {
            widgetManager.addWidget(chosen, picker.widgetFeed())
        }
    }
}
