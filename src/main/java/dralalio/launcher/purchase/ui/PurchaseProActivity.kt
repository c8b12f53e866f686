package dralalio.launcher.purchase.ui

import android.app.Activity

/**
 * The Pro purchase screen that ProPromotion opens. Its first-commit screen (the purchase sheet and
 * view model in src/unbuilt) is not rebuilt and the activity is not declared in the manifest, so a
 * start fails with ActivityNotFoundException, which ProPromotion reports as "App not available".
 */
class PurchaseProActivity : Activity()
