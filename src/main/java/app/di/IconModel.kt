/*
 * Shows one app from an icon pack as a list tile with its title and an icon that is loaded lazily.
 * bind sets the title and hands the holder's loadDrawable the cached icon, which is null until a
 * load finishes, along with a loader block. The loader looks the icon name up as a drawable on the
 * IO dispatcher, badges what it finds or falls back to a placeholder, and caches the result in
 * icon. onUpdate reuses bind, a long press toasts the title, and a click passes item to the
 * callback.
 */
package app.di

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.di.MessageHolder as IconViewHolder

class IconModel(
    private val context: Context,
    private val item: AppInfo2,
    private val imageTarget: IconProvider2,
    private val resources: IconPackResources,
    onItemClick: (AppInfo2) -> Unit,
) : ListItem2(
    0xF, 0L, 2,
) {
    private val onItemClick = onItemClick
    private val title: CharSequence = item.title
    var icon: Drawable? = null

    override fun onLongClick(
        resolver: UrlResolver,
        holder: TileViewHolder?,
        view: View,
    ): Boolean {
        // Returning true marks the long press as handled.
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show()
        return true
    }

    override fun onUpdate(item: TileViewHolder) = bind(item)

    override fun bind(holder: TileViewHolder) {
        // Only the holder type imported as IconViewHolder is accepted; any other holder throws
        // IllegalArgumentException.
        if (!(holder is IconViewHolder)) {
            throw IllegalArgumentException("Failed requirement.".toString())
        } else {
            holder.headerTextView.text = title
            holder.loadDrawable(icon) {
                val resolved = withContext(Dispatchers.IO) {
                    val pkgRes = resources.resources
                    val resId = item.iconName
                    // Zero means no drawable was found, and it stays zero for an empty name, a
                    // name starting with a digit, or a lookup that throws.
                    var drawableId = 0
                    // Names starting with a digit are not resource names
                    if (resId.isNotEmpty() && !Character.isDigit(resId[0])) {
                        drawableId = try {
                            pkgRes.getIdentifier(resId, "drawable", resources.packageName)
                        } catch (ex: Exception) {
                            0
                        }
                    }
                    var drawable: Drawable? = null
                    if (drawableId != 0) {
                        // A missing resource yields null quietly, and any other exception is
                        // reported first; either way the placeholder is used.
                        drawable = try {
                            ResourcesCompat.getDrawable(pkgRes, drawableId, null)
                        } catch (ex: Resources.NotFoundException) {
                            null
                        } catch (ex: Exception) {
                            ErrorReporter.logExceptionWithoutContext(ex, null, 1)
                            null
                        }
                    }
                    if (drawable == null) {
                        PlaceholderIcons.placeholder(context)
                    } else {
                        imageTarget.badgeIcon(drawable, null, false)
                    }
                }
                // Later binds pass this cached drawable to loadDrawable.
                icon = resolved
                resolved
            }
        }
    }

    override fun onClick(
        launcher: LauncherComponent,
        viewModel: TileViewHolder,
        view: View,
    ) {
        onItemClick(item)
    }
}
