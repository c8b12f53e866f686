package common

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.ui.HomeActivity

/**
 * A long press on the floating action button goes to the current screen first (all apps: the
 * sheet); where the screen leaves it (home, search) home opens the button's options
 * (HomeScreen.openFabSettings), whose "Settings" row opens the settings.
 */
class HomeLongClickListener(private val activity: HomeActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (activity.lifecycleTracker.getCurrentScreen().onFabLongClick(view as FloatingActionButton, view.width / 2f)) return true
        activity.lifecycleTracker.getPresenter().openFabSettings(view)
        return true
    }
}
