package app.di

import android.view.View

import dralalio.launcher.R
import com.google.android.material.textfield.TextInputEditText

internal class EditTextSubmitTask(private val controller: AppRenameController, private val label: String) : TripleArgFunction<SimpleDialog, View, Unit> {
    override suspend operator fun invoke(dialog: SimpleDialog, view: View) {
        // A missing content view or edit_text field yields null, and then no rename is applied;
        // any text found, including empty, is passed on.
        val text = dialog.contentView?.findViewById<TextInputEditText>(R.id.edit_text)?.readText()
        text?.let { controller.rename(it, label) }
    }
}

/** A suspend function of two arguments (the dialog and the tapped button), as DialogSpec's buttons take. */
internal typealias TripleArgFunction<A, B, R> = suspend (A, B) -> R

private fun TextInputEditText.readText(): String = text.toString()
