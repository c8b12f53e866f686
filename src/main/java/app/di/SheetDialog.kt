/*
 * Shows a dialog as a bottom sheet that slides over a dimmed backdrop. The constructor adds the
 * backdrop and sheet root to the presenter host's container, builds the content and starts the
 * sheet hidden. After the first global layout, an insets listener sets the sheet's margin and
 * padding and then calls animateSheet, which raises the sheet. While the sheet slides, a callback
 * scales it and fades the backdrop. When it reaches the hidden state, both views are removed. The
 * removed flag stops a second removal when dismiss and the callback both try to remove the views.
 */
package app.di

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import app.di.ComponentScope as BaseDialog
import app.di.ComponentScope.FeatureFlags
import androidx.coordinatorlayout.widget.CoordinatorLayout
import dralalio.launcher.R
import dralalio.launcher.dialog.DialogDismissView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.max

abstract class SheetDialog<DM : AbstractController>(
    presenterHost: PresenterHost,
    controller: DM,
    scope: FeatureFlags,
    override val layoutId: Int
) : BaseDialog<DM>(presenterHost, controller, scope) {

    val dimView: DialogDismissView =
        layoutInflater.inflate(R.layout.dialog_background_dimm, presenterHost.container, false) as DialogDismissView
    final override val sheetRoot: ViewGroup =
        layoutInflater.inflate(R.layout.dialog_sheet_root, presenterHost.container, false) as ViewGroup
    @JvmField
    val contentView: ViewGroup
    val sheetBehavior: BottomSheetBehavior<View>

    var closing = false
    var removed = false

    var blockAnimation = false
    var layerManaged = false
    var laidOut = false

    init {
        presenterHost.container.addView(dimView)
        presenterHost.container.addView(sheetRoot)

        dimView.alpha = 0.0f
        sheetRoot.setOnClickListener { dismiss() }

        contentView = createContentView()
        // While this is true, a settling state puts hardware layers on both views. The first state
        // that is not settling calls clearLayerType, which resets the flag, so later settles no
        // longer switch layers.
        layerManaged = true
        val backdropParams = contentView.layoutParams
        // createContentView must return a view whose layout params are CoordinatorLayout params
        // holding a BottomSheetBehavior; otherwise these require checks throw
        // IllegalArgumentException during construction.
        require((backdropParams is CoordinatorLayout.LayoutParams)) {
            "The view is not a child of CoordinatorLayout"
        }
        val behavior = backdropParams.behavior
        require(behavior is BottomSheetBehavior<*>) {
            "The view is not associated with BottomSheetBehavior"
        }
        @Suppress("UNCHECKED_CAST")
        sheetBehavior = behavior as BottomSheetBehavior<View>
        // Starting hidden lets animateSheet's hidden branch lift the sheet once layout is done.
        sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        sheetBehavior.isHideable = true
        // Peek height covers the window height minus the top offset and the top inset
        sheetBehavior.setPeekHeight(
            windowMetrics.height - windowMetrics.toolbarOffset - windowMetrics.systemInsets.top,
            false
        )

        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(sheet: View, slideOffset: Float) {
                // slideOffset is negative between collapsed and hidden. An offset of -0.5 gives
                // progress 0.5, a scale of 0.90 + 0.10 * 0.5 = 0.95 and a dim alpha of 0.5. At or
                // above collapsed, progress stays at 1.
                var progress = 1f

                if (slideOffset < 0f) {
                    progress = 1f + slideOffset
                }
                sheet.scaleX = 0.90f + (1f - 0.90f) * progress
                sheet.scaleY = 0.90f + (1f - 0.90f) * progress
                dimView.alpha = progress
            }

            override fun onStateChanged(sheet: View, newState: Int) {
                // onSheetHidden runs first. The views are then removed unless dismiss's delayed
                // post has already removed them.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onSheetHidden()

                    if (!removed) {
                        removeSheetViews()
                    }
                }
                if (layerManaged) {
                    if (newState == BottomSheetBehavior.STATE_SETTLING) {
                        contentView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        dimView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    } else {
                        clearLayerType()
                    }
                }
            }
        })

        presenterHost.inputMethodManager.hideSoftInputFromWindow(contentView.windowToken, 0)
    }

    open fun sheetContentView(): View = contentView

    open fun shouldAdjustPadding(): Boolean = false

    open fun clearLayerType() {
        contentView.setLayerType(View.LAYER_TYPE_NONE, null)
        dimView.setLayerType(View.LAYER_TYPE_NONE, null)
        layerManaged = false
    }

    @SuppressLint("SwitchIntDef")
    fun animateSheet(adjustPadding: Boolean) {
        // Does nothing while closing or blocked, or until onGlobalLayout has set laidOut. When
        // hidden or settling, true moves the sheet to expanded and false to collapsed at the peek
        // height. A sheet that is already expanded or collapsed only gets full dim.
        if (closing || blockAnimation || !laidOut) return
        when (sheetBehavior.state) {
            BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_SETTLING -> {
                sheetBehavior.state = if (adjustPadding) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            }
            BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
                dimView.alpha = 1f
            }
            else -> {
            }
        }
    }

    /**
     * Overrides should call super or set removed, because both removal paths test that flag to
     * avoid a second removal.
     */
    open fun removeSheetViews() {
        presenterHost.container.removeView(sheetRoot)
        presenterHost.container.removeView(dimView)
        removed = true
    }

    override fun onGlobalLayout() {
        super.onGlobalLayout()
        laidOut = true
        sheetRoot.attachInsetsListener { view, insets, _, margin ->
            // Mask 7: system bars, mask 8: IME
            val systemInsets = insets.getInsetsIgnoringVisibility(7)
            val imeBottom = insets.getInsets(8).bottom
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = margin.top + systemInsets.top
            view.layoutParams = params
            val target = sheetContentView()
            val bottomPadding = max(systemInsets.bottom, imeBottom) +
                (8 * sheetContentView().resources.displayMetrics.density).toInt()
            target.setPadding(
                target.paddingLeft,
                target.paddingTop,
                target.paddingRight,
                bottomPadding
            )
            // Runs on each inset dispatch, so the sheet is raised only after its padding is set.
            animateSheet(shouldAdjustPadding())
        }
    }

    override fun dismiss() {
        // Calling dismiss a second time returns here.
        if (closing) return
        super.dismiss()
        closing = true
        // A visible sheet is animated to hidden, and its views are removed by the hidden callback
        // or by this post 200 ms later, whichever runs first. An already hidden sheet is removed
        // at once.
        if (sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            sheetRoot.postOnAnimationDelayed({
                if (!removed) {
                    removeSheetViews()
                }
            }, 200L)
        } else if (!removed) {
            removeSheetViews()
        }
    }

    companion object
}
