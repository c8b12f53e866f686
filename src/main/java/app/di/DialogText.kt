package app.di

import androidx.annotation.StringRes

/** A dialog that shows one string resource as its message (the "checkvibration" answer). */
class DialogText(@StringRes private val messageRes: Int) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setMessageRes(messageRes)
    }
}
