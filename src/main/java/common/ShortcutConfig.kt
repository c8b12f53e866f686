package common

import app.di.CoinFlipSettings
import app.di.DockLayout
import app.di.HomeViewModel
import app.di.LayoutSettings
import app.di.ListController
import app.di.ResultHandler

/**
 * What the home activity's search toolbar is built from, resolved together through Koin.
 */
class ShortcutConfig(
    val listController: ListController,
    val homeViewModel: HomeViewModel,
    val layoutMetrics: LayoutSettings,
    val navigator: DockLayout,
    val resultHandler: ResultHandler,
    val coinFlipSettings: CoinFlipSettings,
)
