/*
 * Shows a header label after a pause: its text becomes "/" plus the label and stays hidden for 600
 * ms, then the view is made visible and a reveal animation runs for 800 ms.
 */
package app.di

import android.view.View
import android.widget.TextView
import dralalio.launcher.R
import kotlinx.coroutines.delay

class HeaderTextAnimator(private val rootView: View, private val label: String) {
    suspend fun run() {
        val tvHeader = rootView.findViewById<TextView>(R.id.header_text_view)
        tvHeader.text = "/$label"
        tvHeader.visibility = View.INVISIBLE
        
        // The pause suspends rather than blocks, so the caller's thread stays free meanwhile.
        delay(600)
        
        tvHeader.visibility = View.VISIBLE
        val anim = AnimInterpolators.createReveal(
            tvHeader, 
            0, 
            tvHeader.height / 2
        ).apply {
            duration = 800
        }
        anim.start()
    }
}
