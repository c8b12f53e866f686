package common

import android.view.View
import dralalio.launcher.settings.SettingsActivity
import dralalio.launcher.ui.HomeActivity

/**
 * A long press on the floating action button opens the settings.
 */
class HomeLongClickListener(private val activity: HomeActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        SettingsActivity.launch(activity, view)
        return true
    }
}
