package app.di

import android.graphics.drawable.Drawable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The launch block of MediaControlsPresenter.onUpdate when the session has no artwork of its own:
 * the media notification's large icon is loaded off the main thread, kept as the presenter's
 * fallback artwork (so later binds do not load it again) and shown on the holder; without an icon
 * the placeholder stays.
 */
class ArtworkLoadBlock(
    private val presenter: MediaControlsPresenter,
    private val holder: MediaViewHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { load() }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun load() {
        val icon = presenter.mediaHandler.notification.getLargeIcon()
        val drawable: Drawable? = withContext(Dispatchers.IO) { icon?.loadDrawable(presenter.context) }
        presenter.fallbackNeeded = false
        presenter.fallbackArt = drawable
        holder.setArtwork(drawable ?: presenter.getPlaceholderIcon(), true)
    }
}
