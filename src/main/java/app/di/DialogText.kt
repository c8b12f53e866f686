package app.di

import androidx.annotation.StringRes

/**
 * A dialog that shows one string resource (the "checkvibration" answer) as its title, which no
 * dialog may lack (TextDialogContent.buildMessage); setTitleRes sets it from a resource.
 */
class DialogText(@StringRes private val messageRes: Int) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(messageRes)
    }
}
