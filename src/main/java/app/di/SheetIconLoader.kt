package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope

/**
 * SheetAdapter's tile icon load: runs the tile's icon loader with the row's context, caches the
 * drawable on the tile (icon/iconLoaded, so a rebind shows it at once) and shows it.
 */
class SheetIconLoader(
    private val item: SheetAdapter.TileItem<*>,
    private val imageView: ImageView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loader = item.iconLoader ?: return
        @Suppress("UNCHECKED_CAST")
        val load = loader as suspend (Context) -> Drawable?
        val icon = load(imageView.context)
        item.icon = icon
        item.iconLoaded = true
        imageView.setImageDrawable(icon)
    }
}
