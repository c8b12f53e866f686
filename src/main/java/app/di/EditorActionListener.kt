package app.di

import android.view.KeyEvent
import android.widget.TextView

/**
 * Runs [onAction] when the editor reports one of [actions] (IME_NULL stands for the Enter key, seen
 * on key down only); [consume] is what the listener answers for a handled action.
 */
class EditorActionListener(
    private val actions: IntArray,
    private val consume: Boolean,
    private val onAction: () -> Unit
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId !in actions) return false
        if (event != null && event.action != KeyEvent.ACTION_DOWN) return consume
        onAction()
        return consume
    }
}
