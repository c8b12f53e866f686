package app.di

/**
 * What ShortcutCallback.refresh needs to work out which launcher entries changed while no callback
 * told it (a work profile added or removed): [source] the stored App rows, [cache] the user
 * profiles and their serials. [store] and [config] are handed on to [PinnedShortcutsFlow] as the
 * callback passes them; what they held in the first commit is not known and the flow does not read
 * them.
 */
class ShortcutSettings(
    val source: PurchaseDao,
    val cache: AppConfig,
    val store: Any?,
    val config: Any?,
)
