package dralalio.launcher.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The dimmed backdrop behind a dialog (layout dialog_background_dimm); the dialog fades it with
 * the sheet and dismisses itself when it is tapped.
 */
class DialogDismissView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
