/*
 * Chooses the drawable for the floating action button from stored preferences and from the item
 * the button currently holds, passes it to an IconSink, then asks HomeViewModel to rebind.
 * updateFabIcon runs once during construction and again each time the search-setting flow emits
 * while the button holds quick action 1, through IconCollector collecting in the supplied scope.
 * With the button preference off the icon is null. Type 1, or any type without pro, derives a
 * symbol from the item, while types 2 and 3 give a fixed resource or the user's custom characters.
 * showBadge is recomputed after the icon is set on every update.
 */
package app.di

import app.di.AppShortcut as AppItemData
import app.di.ToolbarItem as IconUpdater
import app.di.FeedRepository as Clock
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.SpringForce
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job as Job2

/**
 * init calls updateFabIcon immediately, so prefs, fabRepository, deviceInfo, launcherRepo,
 * iconTarget and refresher must already be usable when the controller is constructed.
 */
class FabIconController(
    val iconUpdater: IconUpdater,
    val iconTarget: IconSink,
    scope: CoroutineScope,
    val remoteFlags: RemoteConfig,
    val prefsHelper: PrefsHelper,
    val remoteFlagsProvider: CoinFlipSettings,
    val launcherRepo: FileIndex,
    val migrations: Migrations,
    val context: Context,
    val prefs: SharedPreferences,
    val refresher: HomeViewModel,
    val fabRepository: Clock,
    val deviceInfo: ContentIndex,
    val dispatcher: FeaturePreviewManager,
    val settingsProvider: WallpaperController,
    val configSource: NetworkStatus,
    val appScope: FolderCreator
) {
    /**
     * Created on first access only; the spring rests at 0 with low stiffness and low-bouncy
     * damping.
     */
    val springFactory by lazy {
        SpringForce(0f).apply {
            setStiffness(SpringForce.STIFFNESS_LOW)
            setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY)
        }
    }
    /**
     * False only when the item is a ShortcutItem on a non-pro device; otherwise true after each
     * update.
     */
    var showBadge: Boolean = false

    /**
     * Read fresh from fabRepository on every call, so each update sees the latest item; null means
     * nothing is assigned.
     */
    fun getFabItem(): LauncherItem? {
        return fabRepository.unreadPages.currentItem
    }

    fun updateFabIcon() {
        // The preference defaults to false, giving a null icon; the badge and the rebind below
        // still run.
        val drawable = if (!prefs.getBoolean("dralalio.launcher.key.GOOGLE_BUTTON", false)) {
            null
        } else run {
            val fabItem = getFabItem()
            // Default 1 selects the item-derived icon.
            val iconType = prefs.getInt("dralalio.launcher.key.FAB_ICON_TYPE", 1)

            // Only quick action 1 uses this, which is why IconCollector refreshes for that action
            // alone.
            val globals = launcherRepo.isSesameSearchEnabled()

            // Without pro, any stored type falls to the item branch; for example, type 3 on a
            // non-pro device still shows the item's symbol.
            val drawableRes = when {
                // Icon types other than 1 only apply when premium is available
                iconType == 1 || !deviceInfo.isPro() -> when {
                    fabItem == null -> R.drawable.ic_add_24dp
                    // An unlisted action id throws SwitchCaseException, so every new quick action
                    // needs a case here.
                    fabItem is LauncherQuickAction -> when (fabItem.actionId) {
                        1 -> if (globals) R.drawable.ic_sesame_24dp else R.drawable.ic_search_24dp
                        2 -> R.drawable.ic_calendar_24dp
                        3 -> R.drawable.ic_microphone
                        4, 6 -> R.drawable.ic_google
                        7 -> R.drawable.ic_power_settings_24dp
                        18 -> R.drawable.ic_sun_24dp
                        100 -> R.drawable.ic_replay_24dp
                        else -> throw SwitchCaseException(fabItem.actionId)
                    }
                    else -> {
                        val packageName = fabItem.itemInfo.packageName
                        when {
                            // Package checks run top to bottom, mixing exact names and prefixes;
                            // the first match wins, before the generic fallback.
                            packageName == "com.google.android.googlequicksearchbox" ||
                                packageName == "com.google.android.apps.searchlite" -> R.drawable.ic_google

                            packageName == "com.android.chrome" ||
                                packageName == "org.bromite.bromite" ||
                                packageName.startsWith("com.chrome.") -> R.drawable.ic_chrome

                            packageName.startsWith("org.mozilla.") ||
                                packageName.startsWith("io.github.forkmaintainers.iceraven") -> R.drawable.ic_firefox

                            packageName == "com.duckduckgo.mobile.android" -> R.drawable.ic_duck_duck_go
                            packageName == "com.microsoft.emmx" -> R.drawable.ic_microsoft_edge
                            packageName.startsWith("com.opera.") -> R.drawable.ic_opera
                            packageName.startsWith("com.vivaldi.browser") -> R.drawable.ic_vivaldi
                            packageName.startsWith("com.brave.browser") -> R.drawable.ic_brave
                            packageName == "ninja.sesame.app.edge" -> R.drawable.ic_sesame_24dp
                            packageName == "com.google.android.apps.googleassistant" ||
                                packageName == "com.google.android.apps.assistant" ||
                                packageName == "com.amazon.dee.app" -> R.drawable.ic_microphone
                            else -> when (fabItem) {
                                // Generic icon chosen from the app's category bits
                                is AppItemData -> when {
                                    // Bits are tested in order and the first set bit decides; for
                                    // example, flags 0x50 contain both 0x40 and 0x10 and get the
                                    // globe.
                                    fabItem.policyFlags and 0x40L != 0L -> R.drawable.ic_globe
                                    fabItem.policyFlags and 0x10L != 0L -> R.drawable.ic_music_note_24dp
                                    fabItem.policyFlags and 0x100L != 0L -> R.drawable.ic_camera_24dp
                                    fabItem.policyFlags and 0x400L != 0L -> R.drawable.ic_call_24dp
                                    fabItem.policyFlags and 0x2000L != 0L -> R.drawable.ic_mail
                                    fabItem.policyFlags and 0x4000L != 0L -> R.drawable.ic_calendar_24dp
                                    // Any one of the three bits is enough to give the book icon.
                                    fabItem.policyFlags and (0x100000L or 0x8L or 0x2L) != 0L -> R.drawable.ic_book
                                    fabItem.policyFlags and 0x4L != 0L -> R.drawable.ic_message_circle
                                    else -> R.drawable.ic_link_diagonal
                                }
                                is ShortcutItem -> when {
                                    // A widget-type shortcut gets the folder icon before
                                    // actionType is looked at.
                                    fabItem.isWidgetType() -> R.drawable.ic_folder_24dp
                                    fabItem.actionType == 2 -> R.drawable.ic_sesame_24dp
                                    else -> R.drawable.ic_link_diagonal
                                }
                                else -> R.drawable.ic_link_diagonal
                            }
                        }
                    }
                }

                else -> when (iconType) {
                    2 -> R.drawable.ic_outline_niagara_no_padding
                    3 -> {
                        // A missing preference becomes an empty string rather than null.
                        val icon = prefs.getString("dralalio.launcher.key.FAB_CUSTOM_CHARACTERS", null) ?: ""

                        val font = remoteFlagsProvider.fontSet
                        val typeface = font.resolveTypeface(true, false)

                        // A new CoinDrawable is built from the font set's typeface on each update,
                        // and return@run skips the resource lookup below.
                        val coinDrawable = CoinDrawable(
                            context,
                            icon,
                            -1,
                            0,
                            typeface,
                            false, 1.0f, false, 0,
                        )
                        // Custom characters are used as they are, without the tint wrapper
                        return@run coinDrawable
                    }
                    else -> throw SwitchCaseException(iconType)
                }
            }

            // Every resource path, including type 2, ends up wrapped in TintableDrawable.
            val originalDrawable = ContextCompat.getDrawable(context, drawableRes)
            TintableDrawable(originalDrawable)
        }

        // The icon is set before showBadge is recomputed, so a sink that reads showBadge during
        // setIcon sees the previous value.
        iconTarget.setIcon(drawable)
        showBadge = when (getFabItem()) {
            is ShortcutItem -> deviceInfo.isPro()
            else -> true
        }
        // Called last, so the rebind sees both the new icon and the new badge state.
        refresher.bindState(iconUpdater)
    }

    var fabController: Job2? = null

    init {
        // The first update runs synchronously, so the button has an icon before any flow emission
        // arrives.
        updateFabIcon()

        // Collection lasts as long as the scope does; every emission goes to IconCollector.
        scope.launch {
            launcherRepo.sesameSearchEnabledFlow().collect(IconCollector(this@FabIconController))
        }
    }

    private class IconCollector(private val controller: FabIconController) : FlowCollector<Boolean> {
        /**
         * The emitted value is ignored, because updateFabIcon reads the setting again through
         * isSesameSearchEnabled.
         */
        override suspend fun emit(value: Boolean) {
            val fabItem = controller.getFabItem()
            // Only the search quick action depends on this setting
            if (fabItem is LauncherQuickAction && fabItem.actionId == 1) {
                controller.updateFabIcon()
            }
        }
    }

    /**
     * Declared as a fun interface so a lambda can be passed as the sink.
     */
    fun interface IconSink {
        fun setIcon(icon: Drawable?)
    }

    companion object {
        fun isAprilFoolsStarted(config: RemoteConfig): Boolean {
            // A missing key becomes Long.MAX_VALUE, so the strict comparison below stays false;
            // both values are epoch milliseconds.
            val startDate = config.getLong("april_fools_start_date") ?: Long.MAX_VALUE
            return System.currentTimeMillis() > startDate
        }
    }
}
