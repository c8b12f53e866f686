package app.di

import android.view.ViewGroup
import app.di.ComponentScope as BaseDialog
import dralalio.launcher.R

/**
 * The settings onboarding overlay: the settings gear with the onboarding message over a scrim
 * covering the host; a tap anywhere closes it.
 */
class SettingsOnboardingDialog(
    host: PresenterHost,
    state: DialogRequest,
    featureFlags: BaseDialog.FeatureFlags,
) : BaseDialog<DialogRequest>(host, state, featureFlags) {
    private val rootView: ViewGroup = createContentView()

    override val layoutId: Int
        get() = R.layout.dialog_settings_onboarding

    /** The dialog covers the host's whole content. */
    override val sheetRoot: ViewGroup
        get() = presenterHost.container

    init {
        rootView.alpha = 0f
        rootView.setOnClickListener { dismiss() }
        ActivityOptionsHelper.fadeIn(rootView)
    }

    override fun dismiss() {
        rootView.setOnClickListener(null)
        ActivityOptionsHelper.fadeOut(rootView).withEndAction {
            presenterHost.container.removeView(rootView)
            super.dismiss()
        }
    }
}
