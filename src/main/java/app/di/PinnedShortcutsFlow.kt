package app.di

import android.content.pm.LauncherActivityInfo

/**
 * Compares the launcher entries the database holds ([source]'s App rows) with the activities the
 * system lists now ([analytics]), per component and user serial.
 */
class PinnedShortcutsFlow(
    private val analytics: Analytics,
    private val source: PurchaseDao,
    private val cache: AppConfig,
    @Suppress("unused") private val store: Any?,
    @Suppress("unused") private val config: Any?,
) {

    /**
     * The changes, one set per kind: [pending] stored entries gone from a running profile (deleted),
     * [consumed] stored entries of a profile in quiet mode (disabled), [active] listed activities
     * not stored yet (added), [expired] stored entries of a profile that no longer exists (hidden).
     */
    class Changes(
        val pending: Set<ComponentUserKey>,
        val consumed: Set<ComponentUserKey>,
        val active: Set<ComponentUserKey>,
        val expired: Set<ComponentUserKey>,
    )

    fun computeChanges(): Changes {
        val quietMode = cache.newSnapshot()
        val profiles = cache.userProfiles.associateBy { cache.getSerialNumber(it) }
        val listed = HashSet<ComponentUserKey>()
        for (info: LauncherActivityInfo in analytics.getAllActivityInfos()) {
            listed.add(ComponentUserKey(cache, info))
        }
        val stored = source.getAllRecords().mapTo(HashSet()) {
            ComponentUserKey(it.packageName, it.className, it.user)
        }
        val pending = HashSet<ComponentUserKey>()
        val consumed = HashSet<ComponentUserKey>()
        val expired = HashSet<ComponentUserKey>()
        for (key in stored) {
            val user = profiles[key.userId]
            when {
                user == null -> expired.add(key)
                quietMode.isQuietModeEnabled(user) -> consumed.add(key)
                key !in listed -> pending.add(key)
            }
        }
        return Changes(pending, consumed, listed - stored, expired)
    }
}
