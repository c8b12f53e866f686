package common

import androidx.lifecycle.Observer
import app.di.FabState
import app.di.HomeViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dralalio.launcher.ui.HomeActivity

/**
 * Shows the view model's floating action button state: no state hides the button, otherwise
 * its icon is set and tinted with the current wallpaper colors.
 */
class FabObserver(
    private val viewModel: HomeViewModel,
    private val fab: FloatingActionButton,
    private val activity: HomeActivity,
) : Observer<FabState?> {
    override fun onChanged(value: FabState?) {
        if (value == null) {
            fab.hide()
            return
        }
        fab.setImageDrawable(value.image)
        val colors = activity.activityRegistry.currentColors
        if (colors != null) {
            viewModel.applyTint(fab, colors)
        }
        fab.show()
    }
}
