package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R

/*
 * The rows of the credits page (CreditsPage): its title, section titles, role headings with an
 * icon and one row per credited person.
 */

/** A title row: the page title (view type 27, a headline) or a section title (view type 8). */
class TitleItem @JvmOverloads constructor(@JvmField val title: CharSequence?, viewType: Int = 27) :
    ListItem2(viewType, IdGenerator.nextId()) {

    override fun onUpdate(item: TileViewHolder) {
        item.itemView.findViewById<TextView>(R.id.header_text_view)?.text = title
        item.itemView.findViewById<View>(R.id.secondary_text_view)?.visibility = View.GONE
    }
}

/** The section title [titleRes] (a section header row). */
fun CategoryItem(context: Context, titleRes: Int): ListItem2 = TitleItem(context.getText(titleRes), 8)

/** An icon and a title (a role heading of the credits). */
class IconRow(@JvmField val icon: Drawable?, @JvmField val title: CharSequence)

/** The row showing [row]: its icon and title (view type 0). */
class ListEntry(@JvmField val row: IconRow) : ListItem2(0, IdGenerator.nextId()) {

    override fun onUpdate(item: TileViewHolder) {
        item.itemView.findViewById<ImageView>(R.id.icon_image_view)?.setImageDrawable(row.icon)
        item.itemView.findViewById<TextView>(R.id.header_text_view)?.text = row.title
    }
}

/** Builds the credits page's person rows. */
class CreditItemFactory {

    /**
     * The row of [text]: a coin with its first letter in the [index]th color of [colors] (grey
     * without colors), [trailingText] after the name and [secondaryText] under it.
     */
    fun createItem(
        text: String,
        colors: GradientColors?,
        index: Int,
        secondaryText: String? = null,
        trailingText: String? = null,
    ): ListItem2 = CreditEntry(text, colors, index, secondaryText, trailingText)
}

/** One credited person (view type 21: icon, name and a second line). */
class CreditEntry(
    @JvmField val text: String,
    @JvmField val colors: GradientColors?,
    @JvmField val index: Int,
    @JvmField val secondaryText: String?,
    @JvmField val trailingText: String?,
) : ListItem2(21, IdGenerator.nextId()) {

    override fun onUpdate(item: TileViewHolder) {
        val view = item.itemView
        val context = view.context
        val letter = text.firstOrNull()?.toString() ?: ""
        // Mask 16|32|64|128: default typeface, no emoji suffix, the default size ratio, no
        // shrinking; without colors the coin keeps its default colors (4|8).
        val coin = if (colors != null) {
            val color = colors.colorAt(context, index)
            CoinDrawable(context, letter, color.mode, color.isDarkTheme, null, false, 0f, false, 240)
        } else {
            CoinDrawable(context, letter, 0, 0, null, false, 0f, false, 252)
        }
        view.findViewById<ImageView>(R.id.icon_image_view)?.setImageDrawable(coin)
        view.findViewById<TextView>(R.id.header_text_view)?.text =
            if (trailingText != null) "$text $trailingText" else text
        view.findViewById<TextView>(R.id.secondary_text_view)?.let {
            it.text = secondaryText
            it.visibility = if (secondaryText != null) View.VISIBLE else View.GONE
        }
    }
}
