/*
 * Suspends 800 ms, then looks up the compound button under rootView and sets that switch checked.
 */
package app.di

import android.view.View
import dralalio.launcher.R
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.delay

suspend fun delayedSwitchCheck(rootView: View) {
    delay(800)
    val telephonySwitch = rootView.findViewById(R.id.compound_button) as SwitchMaterial
    telephonySwitch.isChecked = true
}
