/*
 * Shows an icon in a row holder, either at once from a ready drawable or from a drawable built by
 * a suspend factory in a coroutine on the main scope. loadDrawable tracks at most one pending load
 * in loadJob, and showDrawable clears that reference. The icon size is applied to the image view
 * once, at construction.
 */
package app.di

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.get

/** Icon row holder; older callers name it IconViewHolder (same class, see TileViewHolder's view types). */
open class MessageHolder(
    adapter: TransitionListener,
    view: View,
    iconSize: Int,
    selectable: Boolean
) : TileViewHolder(adapter, view, selectable),
    CoroutineScope by MainScope() {

    val iconImageView = view.findViewById<ImageView>(R.id.icon_image_view)
    val headerTextView = view.findViewById<TextView>(R.id.header_text_view)

    private var loadJob: Job? = null

    constructor(
        adapter: TransitionListener,
        v: View,
        selectable: Boolean,
        large: Boolean,
        cols: Int
    ) : this(
        adapter,
        v,
        if (large) {
            // When large is true the size argument is 2, otherwise 1.
            2
        } else {
            1
        },
        cols and 4 != 0 || selectable
    )

    init {
        get<IconShapeManager>().applyIconSize(iconImageView, iconSize)
    }

    fun showDrawable(drawable: Drawable?, force: Boolean) {
        if (!force) {
            // A forced call comes from the running load itself, so it must not cancel that job.
            loadJob?.cancel()
        }
        loadJob = null
        iconImageView.setImageDrawable(drawable)
    }

    fun loadIcon(item: LauncherItem) {
        loadDrawable(item.icon) { item.loadIcon(context) }
    }

    fun loadDrawable(fastDrawable: Drawable?, drawableFactory: suspend () -> Drawable?): Job? {
        if (fastDrawable != null) {
            showDrawable(fastDrawable, false)
            return null
        }

        return launch {
            val drawable = drawableFactory.invoke()
            // Drops the result if the job was cancelled while the factory ran.
            if (isActive) {
                showDrawable(drawable, true)
            }
        }.also {
            // Cancels any earlier load so an older result cannot overwrite this one.
            loadJob?.cancel()
            loadJob = it
        }
    }

    override fun toString(): String {
        headerTextView.text
        return "Aivh(t=***)"
    }

}
