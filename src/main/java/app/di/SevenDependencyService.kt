/*
 * Keeps each PackageListener's enabled flag in step with whether its package is available, and
 * resolves notification keys to launcher items. The constructor registers the service with the
 * store as a container and with the system event receiver, so item changes arrive in
 * onChildrenChanged and broadcasts arrive in onAction. Availability checks go through fetchPackage
 * on Dispatchers.IO, launched on scope, so listener state changes asynchronously after each event.
 * resolvePackage looks in the store first and builds an item from the package manager only when
 * nothing is cached.
 */
package app.di

import app.di.ShortcutTarget as NotificationKey
import app.di.ApplicationInfoItem as AppInfoItem
import app.di.DataSource2 as ServiceDefinitionE
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SevenDependencyService(
    val scope: CoroutineScope,
    val context: Context,
    val cache: PurchaseDao,
    val store: CacheKeyMapper,
    val updater: Analytics,
    val provider: ServiceDefinitionE,
    systemEventReceiver: SystemEventReceiver,
) : FeedContainer, SystemEventReceiver.ActionListener {
    /**
     * Only addListener appends here; every item event is checked against each entry.
     */
    val listeners: MutableList<PackageListener> = arrayListOf()
    init {
        // Registers before any lookup so package updates reach onChildrenChanged from construction
        // on.
        store.registerContainer(this)
        systemEventReceiver.listeners.add(this)
    }
    companion object {
        @JvmStatic
        suspend fun fetchPackage(service: SevenDependencyService, packageName: String): Boolean {
            @Suppress("UNCHECKED_CAST")
            return withContext(Dispatchers.IO, WeatherSettingSuspend(service, packageName, null) as suspend CoroutineScope.() -> Boolean)
        }
    }
    override fun onAction(intent: Intent, action: String) {
        when (action) {
            // Only managed-profile additions and removals trigger a refresh; all other actions are
            // ignored.
            Intent.ACTION_MANAGED_PROFILE_ADDED,
            Intent.ACTION_MANAGED_PROFILE_REMOVED -> {
                updater.refresh()
            }
            else -> {}
        }
    }
    fun resolvePackage(key: NotificationKey): LauncherItem? {
        val cached = store.getAppShortcutFor(key, true)
        if (cached != null) {
            return cached
        } else {
            val packageManager = context.packageManager
            // A package the package manager cannot find makes this method return null instead of
            // throwing, so callers must handle null.
            val applicationInfo = try {
                packageManager.getApplicationInfo(key.packageName, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }
            val handle = key.user
            val item: LauncherItem = AppInfoItem(
                applicationInfo,
                packageManager,
                handle,
                provider.instance
            )
            // Prefer a stored shortcut with the same description over the freshly built item.
            return store.getShortcuts(key, true).firstOrNull { shortcut -> shortcut.description == item.description } ?: item
        }
    }
    fun addListener(listener: PackageListener) {
        listeners.add(listener)
        // The listener is stored before the check completes, so an item event arriving meanwhile
        // may launch a second check for the same package.
        scope.launch {
            if(fetchPackage(this@SevenDependencyService, listener.packageName)) {
                listener.enable()
            }
        }
    }
    open class PackageListener(val packageName: String) {
        open fun enable() {
            enabled = true
        }
        open fun disable() {
            enabled = false
        }
        // A field for SesameIntegration's listener, which sets it; Java callers also read it as getEnabled().
        @JvmField
        var enabled: Boolean = false

        fun getEnabled(): Boolean = enabled
    }
    // Re-checks listeners whose package appears in the first two sets (may enable) or in the last one (may disable).
    override fun onChildrenChanged(
        added: MutableSet<out LauncherItem>,
        changed: MutableSet<out LauncherItem>,
        removed: MutableSet<out LauncherItem>
    ) {
        // union builds a new set, so an item present in both added and changed is checked only
        // once.
        added.union(changed).forEach { item ->
            if(item.key.type == 0) {
                listeners.forEach { listener ->
                    if(item.itemInfo.packageName == listener.packageName) {
                        // Already-enabled listeners are skipped, and a disabled one is enabled
                        // only when fetchPackage returns true.
                        if (!listener.enabled) {
                            scope.launch {
                                if (fetchPackage(this@SevenDependencyService, listener.packageName)) {
                                    listener.enable()
                                }
                            }
                        }
                    }
                }
            }
        }
        removed.forEach { item ->
            if(item.key.type == 0) {
                listeners.forEach { listener ->
                    if(item.itemInfo.packageName == listener.packageName) {
                        if (listener.enabled) {
                            scope.launch {
                                // A removed item disables the listener only if fetchPackage now
                                // returns false, so it stays enabled while the package still
                                // resolves.
                                if (!fetchPackage(this@SevenDependencyService, listener.packageName)) {
                                    listener.disable()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** The launch log of the apps' items (EditShortcutItem puts the recently opened apps first). */
    @JvmField
    val usageHistory = UsageHistory(provider.instance.database)
}
