/*
 * Binds an icon-and-text list item to a SearchViewHolder, showing the optional label and loading
 * the icon. The icon is a placeholder when there is no resource id; otherwise the drawable is
 * tinted, badged on the IO dispatcher and wrapped with partial transparency.
 */
package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.MessageHolder as IconViewHolder
import app.di.PlaceholderIcons as IconPlaceholder

abstract class IconTextItem(
    title: CharSequence,
    val label: CharSequence? = null,
    val iconResId: Int? = null,
    id: Long = IdGenerator.nextId(),
    val context: Context,
    val iconShapeManager: IconShapeManager
) : IconItem(
    22, // view type
    title,
    id
) {
    override fun onUpdate(holder: TileViewHolder) {
        // Throws IllegalArgumentException for any other holder type before the superclass update
        // runs.
        require(holder is SearchViewHolder)
        super.onUpdate(holder)

        // A null or empty label hides the text view with GONE. Text is set only when the view is
        // shown, so a hidden view keeps its previous text.
        var hasLabel = !label.isNullOrEmpty()
        holder.textView.run {
            visibility = if (hasLabel) View.VISIBLE else View.GONE
            if (hasLabel) {
                text = label
            }
        }
    }

    /**
     * The passed drawable itself is tinted in place, then badged off the main thread. The result
     * is wrapped at alpha 0.6666667f, about two thirds opaque.
     */
    suspend fun loadTintedIcon(drawable: Drawable): Drawable = drawable.apply {
        val iconColor = ContextCompat.getColor(context, R.color.grey_100)
        DrawableCompat.setTint(this, iconColor)
    }.let { tintedDrawable ->
        withContext(Dispatchers.IO) {
            iconShapeManager.getOrCreateIconCache().badgeIcon(tintedDrawable, null, false)
        }.let { cacheIconBitmap ->
            AlphaDrawable(cacheIconBitmap, 0.6666667f)
        }
    }


    /**
     * With a resource id, a null drawable makes the !! throw.
     */
    override suspend fun loadIcon(holder: IconViewHolder): Drawable? = when(iconResId) {
        null -> IconPlaceholder.getPlaceholder(context)
        else -> loadTintedIcon(ContextCompat.getDrawable(context, iconResId)!!)
    }
}
