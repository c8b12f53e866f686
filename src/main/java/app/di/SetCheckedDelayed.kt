/*
 * Waits 800 ms, then sets the checked state of the view's compound_button switch.
 */
package app.di

import android.view.View
import dralalio.launcher.R
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.delay

private suspend fun setCheckedDelayed(view: View, checked: Boolean) {
    delay(800)
    view.findViewById<SwitchMaterial>(R.id.compound_button).isChecked = checked
}
