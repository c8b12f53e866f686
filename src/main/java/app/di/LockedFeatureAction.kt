package app.di

import androidx.annotation.StringRes

/**
 * The dialog a free user gets on touching a Pro-only setting (LockScreenPreference): the setting's
 * title, its explanation when given (0 for none), and the Pro preview as the primary button.
 */
class LockedFeatureAction(
    @StringRes private val titleRes: Int,
    @StringRes private val messageRes: Int,
    private val controller: BasePreferenceController,
) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(titleRes)
        if (messageRes != 0) {
            dialog.setMessageRes(messageRes)
        }
        dialog.bindItem(controller.purchaseUiManager)
    }
}
