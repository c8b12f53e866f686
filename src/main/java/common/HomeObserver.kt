package common

import android.content.Intent
import androidx.lifecycle.Observer
import dralalio.launcher.ui.HomeActivity

/**
 * Starts each launch request the result handler posts from the home activity; a null value
 * starts nothing.
 */
class HomeObserver(private val activity: HomeActivity, val kind: Int) : Observer<Intent?> {
    override fun onChanged(value: Intent?) {
        if (value != null) {
            activity.startActivity(value)
        }
    }
}
