package app.di

import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope

/**
 * The start's warm-up of the widget side (AppStartupCoroutine, when the boot state does not skip
 * it), built from WidgetComponents' five parts. It holds them; what the first commit did with
 * them at construction is not in the tree.
 */
class WidgetSetup(
    @JvmField val scope: CoroutineScope,
    @JvmField val repository: CacheKeyMapper,
    @JvmField val weather: ItemFactory,
    @JvmField val widget: FeedRepository,
    @JvmField val manager: WidgetManager,
)
