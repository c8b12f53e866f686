package dralalio.launcher.purchase.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.di.BaseLauncherActivity
import app.di.ContentIndex
import app.di.FeaturePreviewManager
import app.di.MessageBannerView
import app.di.OverlayBase
import app.di.OverlayHost
import app.di.OverlayState
import app.di.OverlayType
import app.di.PurchaseScreen
import app.di.PurchaseFailedSheet
import app.di.PurchaseScreenSource
import app.di.PurchaseSheetView
import app.di.PurchaseStatusPage
import app.di.PurchaseStatusSheet
import app.di.PurchaseViewModel
import app.di.PurchaseViewModel.PaywallState
import app.di.TaskCallback
import app.di.UnlockedPurchaseCard
import app.di.ViewContainer
import dralalio.launcher.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The Pro purchase screen that ProPromotion opens: the list of Pro benefits (PurchaseScreen), or
 * for a user with Pro the Pro card (UnlockedPurchaseCard, whose "discover features" shows the list), and,
 * at the bottom, the sheet of the state the view model works out (PurchaseViewModel.PaywallState):
 * the plan sheet with its purchase buttons while plans can be chosen or billing is not ready, the
 * verification's progress or failure, and the wait for a connection.
 */
class PurchaseProActivity : BaseLauncherActivity(), OverlayHost, PurchaseViewModel.PaywallView {

    private lateinit var rootView: ViewGroup
    private lateinit var viewModel: PurchaseViewModel
    /** The list of Pro benefits, or for a user with Pro the Pro card. */
    private lateinit var screen: ViewContainer

    /** The shown sheet and the state it was shown for. */
    private var sheet: OverlayBase? = null
    private var state = PaywallState.NONE

    /** Swaps the sheets when the state changes; a purchase waits for it (awaitRefresh). */
    private var sheetJob: Job? = null

    override fun getContainer(): ViewGroup = rootView

    override fun getOverlayHelper(): OverlayType = OverlayType.NONE

    override fun createScope(): PurchaseViewModel = viewModel

    /** The list keeps clear of the sheet at the bottom. */
    override fun onHeightMeasured(height: Int) = screen.onLayoutChanged(height)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(activityRegistry.textColorModeRes)
        setContentView(R.layout.empty_activity)
        rootView = findViewById(R.id.root_view)
        window.decorView.apply {
            // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN: the screen pads
            // itself by the system bars (PurchaseScreen, OverlayBase).
            systemUiVisibility = systemUiVisibility or 0x500
        }

        val proAccess = get<ContentIndex>()
        val promotion = get<FeaturePreviewManager>()
        viewModel = PurchaseViewModel(
            this, this, proAccess, promotion, get(), get(), get(), get(), get(), get(), get(),
            navigator, get(),
        )
        screen = if (proAccess.isPro()) {
            UnlockedPurchaseCard(this, get(), promotion, get(), get(), get())
        } else {
            PurchaseScreen(this, proAccess.isPro(), PurchaseScreenSource(get(), get(), promotion))
        }
        val shownScreen = screen
        lifecycleScope.launch { shownScreen.createWhenLaidOut() }

        get<TaskCallback>().addListener(viewModel)
        viewModel.loadProducts()
        viewModel.updateViewState()
    }

    override fun onStart() {
        super.onStart()
        screen.onStart()
        sheet?.onStart()
    }

    override fun onStop() {
        super.onStop()
        screen.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::viewModel.isInitialized) {
            get<TaskCallback>().removeListener(viewModel)
        }
        sheet?.onDestroy()
        (screen as? OverlayState.OverlayStateObserver)?.onDetached()
    }

    /** The Pro card's "discover features": the list of Pro features takes the card's place. */
    override fun skipBack(position: OverlayHost.BackPosition) {
        val card = screen
        screen = PurchaseScreen(this, true, PurchaseScreenSource(get(), get(), get()))
        val features = screen
        lifecycleScope.launch {
            card.destroy()
            features.createWhenLaidOut()
        }
        viewModel.proUnlocked = true
        viewModel.updateViewState()
    }

    /** Shows the sheet of [paywallState] in place of the one shown. */
    override fun setState(paywallState: PaywallState) {
        if (paywallState == state) return
        val previous = state
        state = paywallState
        val shown = sheet
        sheet = null
        val swap = sheetJob
        sheetJob = lifecycleScope.launch {
            swap?.join()
            shown?.onStateExit(previous)
            shown?.dismiss()
            val content = screen as? OverlayState.OverlayStateObserver
            content?.onPurchaseEvent(previous)
            content?.onEvent(paywallState)
            sheet = createSheet(paywallState)?.also {
                it.initHost()
                it.onStateChanged(paywallState)
                content?.onReady()
            }
        }
    }

    /** Waits until the sheet of the current state is shown. */
    override suspend fun awaitRefresh() {
        sheetJob?.join()
    }

    /**
     * The sheet of a state. The plans show while they can be chosen and while billing is not ready
     * (the plan buttons then name no price). The unlocked states show no sheet: a user with Pro has
     * the Pro card (UnlockedPurchaseCard) in place of the list.
     */
    private fun createSheet(paywallState: PaywallState): OverlayBase? = when (paywallState) {
        PaywallState.VIEW_SUB_MONTHLY_OR_YEARLY,
        PaywallState.VIEW_SUB_ONLY_YEARLY,
        PaywallState.VIEW_BUY_SUB_AND_IAP,
        PaywallState.VIEW_ALL_PLANS,
        PaywallState.BILLING_CLIENT_NOT_READY ->
            MessageBannerView(this, get<PurchaseSheetView.Payload>())
        PaywallState.VERIFICATION_RUNNING -> PurchaseStatusSheet(this, get())
        PaywallState.VERIFICATION_FAILED -> PurchaseFailedSheet(this, get(), get<TaskCallback>())
        PaywallState.WAITING_FOR_CONNECTION -> PurchaseStatusPage(this, get())
        else -> null
    }
}
