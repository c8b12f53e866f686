package app.di

/**
 * One purchase state: whether Pro is active, whether purchases are syncing, whether one is pending
 * or failed, and whether the state is enabled (IconFetcher.isDisabled is its negation).
 */
data class SyncState(
    @JvmField val active: Boolean,
    @JvmField val syncing: Boolean,
    @JvmField val pending: Boolean,
    @JvmField val enabled: Boolean,
)
