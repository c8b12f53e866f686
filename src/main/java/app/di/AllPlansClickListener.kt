package app.di

import android.view.View
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.util.SwitchCaseException

/**
 * One click listener for several views, told apart by [kind]; kind 5 is the home activity's
 * floating action button, which opens search.
 */
class AllPlansClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            5 -> (target as HomeActivity).lifecycleTracker.openSearch()
            else -> throw SwitchCaseException(kind)
        }
    }
}
