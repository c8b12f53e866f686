/*
 * Runs a one-time Y-axis spin of a tile's icon and loads that icon off the calling thread. bind
 * starts a 1200 ms turn from 0 to 360 degrees only when no spin is marked as running, and onUpdate
 * cancels the animator and clears that mark so a later bind can spin again. loadDrawable builds a
 * badged foreground and an optional badged background on the background dispatcher, returns the
 * foreground and stores the background in the drawable field.
 */
package app.di

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewPropertyAnimator

/**
 * Icon request that spins its icon once around the Y axis when bound. It loads
 * the main drawable for [cacheKey] and, when [fallbackUrl] is set, a second
 * drawable that is kept in [drawable].
 */
class FlipImageRequest(
    private val dispatcher: CoinFlipSettings,
    private val contextSource: IconShapeManager,
    private val networkStatus: NetworkStatus,
    url: String,
    private val gradientColors: GradientColors,
    private val maxSize: Int,
    private val cacheKey: String,
    private val fallbackUrl: String?,
) : IconRequestBase(0, url) {

    init {
        // An empty url throws IllegalArgumentException when the object is constructed.
        require(url.isNotEmpty())
    }

    /**
     * Set by bind before the animation starts and cleared only in onUpdate within this class.
     */
    private var flipping = false
    private var animator: ViewPropertyAnimator? = null
    private var drawable: Drawable? = null

    override fun onUpdate(holder: TileViewHolder) {
        super.onUpdate(holder)
        // Cancelling before the reference is dropped keeps a spin that is still running from
        // turning the view further.
        animator?.cancel()
        animator = null
        flipping = false
    }

    override fun bind(component: LauncherComponent, holder: TileViewHolder, view: View) {
        val iconView = (holder as IconViewHolder).iconImageView
        if (flipping) return
        val flipState = FlipState()
        flipping = true
        // Resetting first makes every spin a full turn, even when the last one was cancelled
        // partway.
        iconView.rotationY = 0f
        animator = iconView.animate()
            .rotationY(360f)
            .setDuration(1200)
            .setInterpolator(AnimationInterpolators.decelerate)
            .setUpdateListener(newFlipUpdateListener(flipState, this, iconView))
            .withEndAction(newFlipEndAction(this, flipState, iconView))
    }

    override suspend fun loadDrawable(holder: IconViewHolder): Drawable {
        val ctx = holder.context
        // Computed before the dispatcher switch, and its mode and dark-theme flag are shared by
        // both drawables.
        val background = gradientColors.colorAt(ctx, maxSize)
        val (drawable, backgroundDrawable) = kotlinx.coroutines.withContext(
            WorkerDispatchers.background,
        ) {
            // A null fallbackUrl leaves the background null.
            val backgroundDrawable = fallbackUrl?.let {
                IconBadges.badgeIconWithDefaults(
                    contextSource.getOrCreateIconCache(),
                    CoinDrawable(
                        context = ctx,
                        url = it,
                        mode = background.mode,
                        darkMode = background.isDarkTheme,
                        isBackground = true,
                    ),
                    animate = false,
                )
            }
            val drawable = CoinDrawable(
                context = ctx,
                url = cacheKey,
                mode = background.mode,
                darkMode = background.isDarkTheme,
                defDrawable = dispatcher.getSettings().loadIcon(size = true, squared = true),
                isForeground = true,
            )
            Pair(
                IconBadges.badgeIconWithDefaults(
                    contextSource.getOrCreateIconCache(),
                    drawable,
                    animate = false,
                ),
                backgroundDrawable,
            )
        }
        // Assigned after withContext returns, so the field is written in the caller's context.
        this.drawable = backgroundDrawable
        return drawable
    }

    companion object
}
