package common

import androidx.lifecycle.Observer
import dralalio.launcher.theming.BackgroundTintView

/**
 * Turns the background tint on or off as the view model's visibility flag changes; a null
 * value leaves the tint off.
 */
class TintObserver(private val tintView: BackgroundTintView, val kind: Int) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        tintView.showTint = value == true
    }
}
