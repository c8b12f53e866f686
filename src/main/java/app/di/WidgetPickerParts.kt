package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import dralalio.launcher.R

/*
 * The widget list's buttons (WidgetSelectItem: "Select widget" when no widget is listed, "More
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

/** "Select widget": the widget picker (WidgetSection) for the pop-up's widget feed. */
class SelectWidgetAction(private val service: WidgetManagerService, private val picker: WidgetSelectItem) : (View) -> Unit {
    override fun invoke(view: View) = service.bindWidget(picker.widgetFeed())
}

/** "More widgets": the widget picker, beyond the few widgets the list shows. */
class MoreWidgetsAction(private val service: WidgetManagerService, private val picker: WidgetSelectItem) : (View) -> Unit {
    override fun invoke(view: View) = service.bindWidget(picker.widgetFeed())
}
