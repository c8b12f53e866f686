/*
 * Shows a purchase-verification sheet with its loading text and animation visible, and postpones
 * dismissal until three seconds after the sheet was constructed.
 */
package app.di

import android.view.View
import dralalio.launcher.R
import kotlinx.coroutines.delay
import app.di.OverlayBase as OverlaySheet
import app.di.SubscriptionPrefs as OverlayConfig

class PurchaseStatusSheet(host: OverlayHost, config: OverlayConfig) :
    OverlaySheet(host, config, R.layout.purchase_sheet_status) {
    private val startTime = System.currentTimeMillis()

    override suspend fun dismiss(): Unit {
        // Keep the sheet visible for at least three seconds in total
        val waited = System.currentTimeMillis() - startTime
        // Dismissing after 1200 ms waits 1800 ms more; after 3500 ms the argument is -500 and
        // delay returns at once.
        delay(3000 - waited)
        super.dismiss()
    }

    override fun initHost() {
        loadingText.apply {
            visibility = View.VISIBLE
            text = activity.getText(R.string.purchase_loading_verification)
        }
        loadingAnimation.apply { visibility = View.VISIBLE }
    }
}
