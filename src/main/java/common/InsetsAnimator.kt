package common

import app.di.CoinFlipSettings
import dralalio.launcher.ui.HomeActivity

/**
 * Held by the home activity for its window-insets animation; nothing in the tree calls it
 * beyond construction.
 */
class InsetsAnimator(val activity: HomeActivity, val themeProvider: CoinFlipSettings)
