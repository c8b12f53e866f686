package app.di

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.util.SwitchCaseException

/**
 * One click listener for several views, told apart by [kind]; kind 5 is the home activity's
 * floating action button, handed to the current screen (home: its FAB target or search; search: the
 * keyboard; all apps: the sheet), kind 1 the purchase sheet's "all plans" button,
 * which shows all plans or goes back to the featured ones, kind 6 the weather dialog's units row
 * (WeatherSectionBinder), which offers metric or imperial units.
 */
class AllPlansClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            5 -> (target as HomeActivity).lifecycleTracker.getCurrentScreen().onFabClick(view as FloatingActionButton)
            1 -> (target as PurchaseSheetView).scope.apply {
                showAllPlans = !showAllPlans
                updateViewState()
            }
            6 -> (target as WeatherManager).showUnitsChoice()
            else -> throw SwitchCaseException(kind)
        }
    }
}
