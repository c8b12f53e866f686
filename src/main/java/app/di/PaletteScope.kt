/*
 * Builds a card for the repository's current item and bounces it into view. The constructor
 * installs an options adapter from the twenty card options. It shows the loading view and
 * thumbnail, loads the icon in a coroutine, and wires the thumbnail and title to the listener only
 * when the item allows it. Each attach while the repository's initialized flag is set springs the
 * thumbnail and then the title, and clears the flag so the bounce plays once per setting.
 */
package app.di

import android.view.View
import kotlin.math.hypot
import kotlinx.coroutines.launch
import androidx.dynamicanimation.animation.DynamicAnimation as AnimationProperty
import androidx.dynamicanimation.animation.SpringAnimation as PropertyAnimatorCompat
import androidx.dynamicanimation.animation.SpringForce as SpringConfig
import app.di.DockLayout as ListScreen

/**
 * Session card scope that loads the icon and animates the icon and title.
 */
class PaletteScope(
        host: PresenterHost,
        private val sessionRepository: SessionRepository,
        launcher: LauncherComponent,
        sectionController: ResultHandler,
        private val itemModel: ListScreen,
        cardConfig: CardConfig,
        featureFlags: ComponentScope.FeatureFlags,
        private val listener: CardListener,
        private val sheetCallback: IconAssistantController
) : BaseScope<SessionRepository>(
        host, sessionRepository, featureFlags,
        sessionRepository.scope.item.description
) {

    private val productSource = sessionRepository.scope
    private val imageFetcher = productSource.item

    /** The icon assistant, the item and the dock layout the icon's tap hands on (WallpaperUpdateLambda). */
    val iconAssistant: IconAssistantController get() = sheetCallback
    val item: LauncherItem get() = productSource.item
    val dockLayout: ListScreen get() = itemModel

    init {
        // The adapter takes the options as positional arguments, so option1 through option20 must
        // stay in this order.
        recyclerView.adapter = AppOptionsSheetAdapter(this, launcher, sectionController,
                sessionRepository, itemModel, cardConfig.option1, cardConfig.option2,
                cardConfig.option3, cardConfig.option4, cardConfig.option5, cardConfig.option6,
                cardConfig.option7, cardConfig.option8, cardConfig.option9, cardConfig.option10,
                cardConfig.option11,
                cardConfig.option12,
                cardConfig.option13,
                cardConfig.option14,
                cardConfig.option15, cardConfig.option16, cardConfig.option17, cardConfig.option18, cardConfig.option19,
                cardConfig.option20)

        loadingView.visibility = View.VISIBLE
        thumbnail?.apply {
            visibility = View.VISIBLE
            // Start loading the icon asynchronously
            scope.launch {
                // The drawable is set only after loadIcon returns in the same coroutine, so the
                // thumbnail keeps its earlier image until then.
                val drawable = imageFetcher.loadIcon(context)
                setImageDrawable(drawable)
            }

            // Items that cannot be edited get no click listener on the thumbnail.
            if (imageFetcher.supportsEditing()) {
                setOnClickListener(listener::onThumbnailClick)
            }
        }

        titleView.apply {
            isEnabled = true
            text = imageFetcher.description

            // The title becomes clickable and focusable only for items with an action, and
            // otherwise stays plain text.
            if (imageFetcher.hasAction()) {
                setOnClickListener(listener::onRetryClicked)
                isClickable = true
                isFocusable = true
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        // initialized works as a one-shot flag, so later attaches skip the animation until
        // something sets it true again.
        if (sessionRepository.initialized) {
            // Animate the icon and the title
            scope.launch {
                val thumbnailView = thumbnail
                if (thumbnailView != null) {
                    // Wait for the icon animation before animating the title
                    bounceIn(this@PaletteScope, thumbnailView).awaitRemoval()
                }
                // With no thumbnail, the title bounces at once instead of waiting.
                bounceIn(this@PaletteScope, titleView)
            }
            // The flag is cleared right away, before the launched animations run.
            sessionRepository.initialized = false
        }
    }

    companion object {

        // Starts spring animations on the view's X and Y scale and returns the Y one.
        private fun bounceIn(paletteScope: PaletteScope, view: View): PropertyAnimatorCompat {
            // A damping ratio of 0.25 is below 1, so the spring overshoots and oscillates before
            // settling.
            val expandingSpring = SpringConfig().apply {
                dampingRatio = 0.25f
                stiffness = 200f
            }

            // 350 divided by the view's diagonal in dp.
            val desiredSize = 350
            // For a 300 by 400 px view at density 2, the diagonal is 500 px, which is 250 dp, so
            // finalScale is 350 / 250 = 1.4.
            val viewDiagonal = hypot(view.height.toDouble(), view.width.toDouble()).toFloat()
            val viewSize = viewDiagonal / paletteScope.context.resources.displayMetrics.density
            val finalScale = desiredSize / viewSize

            // Both axes share one SpringForce and one end value, so the view scales evenly.
            PropertyAnimatorCompat(view, AnimationProperty.SCALE_X).apply {
                spring = expandingSpring
                endValue = finalScale
                startWith(1f)
            }
            // Only the Y spring is returned, so callers can observe that axis alone.
            return PropertyAnimatorCompat(view, AnimationProperty.SCALE_Y).apply {
                spring = expandingSpring
                endValue = finalScale
                startWith(1f)
            }
        }
    }

}
