/*
 * Upgrades stored settings and app state from an older installed version code to the current one,
 * running each step whose threshold is above the old code, oldest threshold first. Synchronous
 * steps queue preference changes on one shared editor, or call Koin-resolved services directly,
 * and the editor is applied once at the end. Steps that touch the database, files or
 * reinitializers then run in a coroutine on the injected scope. That coroutine finally writes 710
 * as the stored version, so an interrupted run leaves the old value in place.
 */
package app.di

import app.di.DatabaseReinitializer.ReinitializationType
import app.di.WeatherManager as MapHost
import app.di.Clock2 as DefaultLauncherChecker
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.core.content.edit
import dralalio.launcher.savesystem.Database
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Gets its dependencies through KoinComponent, so Koin must be started before migrate is called.
 */
class PreferenceMigration : KoinComponent {
    /**
     * Migrates preferences and stored data from the given previous version code.
     */
    fun migrate(version: Int) {
        // Throws IllegalArgumentException for 710 or later, so callers must only invoke this for
        // an older stored version.
        require(version < 710)

        val koin: Koin = getKoin()

        val preferences: SharedPreferences = koin.get()
        val appContext: Context = koin.get()

        // Changes queued here stay unwritten until apply at the end, so reads from preferences in
        // between still see the stored values.
        val editor = preferences.edit()
        if (version <= 119) {
            editor.remove("dralalio.launcher.key.HIGH_USAGE_COUNT")
        }
        if (version <= 120) {
            val analyticsManager: UsageAnalyticsManager = koin.get()
            analyticsManager.reportUsage()
        }
        // Here the flag is cleared only on releases below Nougat MR1 and only when it was true.
        if (version <= 125 &&
            !AndroidVersions.isAtLeastNougatMr1 && preferences.getBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)
        ) {
            editor.putBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)
        }
        // For a stored version of 125 or lower, this step and the next also put false, so the key
        // ends up false no matter how the check above went.
        if (version <= 136) {
            editor.putBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)
        }
        if (version <= 140) {
            editor.putBoolean("dralalio.launcher.key.N_SHORTCUTS_INITIALIZED", false)
        }
        if (version <= 157) {
            editor.remove("dralalio.launcher.key.CHANGELOG_VERSION_CODE")
            // After the remove, the key holds 156 in the committed result.
            editor.putInt("dralalio.launcher.key.CHANGELOG_VERSION_CODE", 156)
        }
        if (version <= 161) {
            editor.putBoolean("dralalio.launcher.key.NEW_YEAR_SPECIAL", true)
        }
        if (version < 290) {
            // Hiding most-used apps is carried over from the old limit setting before that key is
            // dropped.
            if (preferences.getBoolean("dralalio.launcher.key.LIMIT_MOST_USED_APPS", false)) {
                editor.putBoolean("dralalio.launcher.key.SHOW_MOST_USED_APPS", false)
            }
            editor.remove("dralalio.launcher.key.LIMIT_MOST_USED_APPS")
        }
        if (version < 390) {
            editor.remove("dralalio.launcher.key.WEATHER_ALLOW_LEGACY")
        }
        if (version < 401 && preferences.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false)) {
            // Before 400 the swap is always turned off. At exactly 400 it is turned off only when
            // the home widget feed is empty.
            val disablePreference = version < 400 ||
                    !koin.get<FeedRepository>().groupFeed.hasItems()

            if (disablePreference) {
                editor.putBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false)
            }
        }
        if (version < 410) {
            editor.remove("dralalio.launcher.key.WALLPAPER_PRIMARY_COLOR_UNDERNEATH_WHITE_TEXT")
            editor.remove("dralalio.launcher.key.WALLPAPER_IS_PRIMARY_TEXT_COLOR_LIGHT")

            val defaultLauncherChecker: DefaultLauncherChecker = koin.get()
            // If the package lookup throws NameNotFoundException, the current time is used, so a
            // first-install time is always recorded.
            val firstInstallTime: Long = try {
                appContext.packageManager.getPackageInfo("dralalio.launcher", 0).firstInstallTime
            } catch (e: PackageManager.NameNotFoundException) {
                System.currentTimeMillis()
            }
            defaultLauncherChecker.setFirstInstallTime(firstInstallTime)

            val onboardingManager: OnboardingManager = koin.get()
            // HOME_SEARCH defaults to true, so flag 128 is set only when the user had turned home
            // search off.
            onboardingManager.setFlag(128L, !onboardingManager.prefs.getBoolean("dralalio.launcher.key.HOME_SEARCH", true))
            onboardingManager.setFlag(8L, koin.get<FeedRepository>().preferenceStore.hasItems())
            onboardingManager.setFlag(32L, false)
            onboardingManager.setFlag(64L, true)
            onboardingManager.setFlag(16L, true)
            onboardingManager.setFlag(512L, true)
            onboardingManager.setFlag(256L, true)
        }

        // This step uses <= while most later ones use <, so version 430 itself still gets the key
        // removed.
        if (version <= 430) {
            editor.remove("dralalio.launcher.key.KEY_ATLEAST_NOUGAT_MR1_v2")
        }

        // This block comes after the 430 one but is independent of it; each step depends only on
        // its own threshold.
        if (version < 424) {
            val iconShapeManager: IconShapeManager = koin.get()
            iconShapeManager.updateAdaptiveIconShape(true)
        }

        if (version < 450) {
            val onboardingManager: OnboardingManager = koin.get()
            // The weather check reads the service's current state, not a value queued on the
            // editor.
            if (koin.get<MapHost>().isWeatherEnabled()) {
                onboardingManager.setFlag(1024L, true)
            }

            val mapHost: MapHost = koin.get()
            // The location is reset only when one is stored and the location is not dynamic.
            if (mapHost.getLastLocationOrNull() != null && !mapHost.isLocationDynamic()) {
                mapHost.clearLocation()
            }
        }

        if (version < 460) {
            editor.remove("dralalio.launcher.key.USE_ROUND_ICONS")
            editor.remove("dralalio.launcher.key.BP_APP_SHORTCUTS_INITIALIZED")
        }

        if (version < 470 && !koin.get<AnalyticsLogger>().isAnalyticsEnabled()) {
            val onboardingManager: OnboardingManager = koin.get()
            onboardingManager.setFlag(2048L, true)
        }

        if (version < 472) {
            val usageManager: UsageAnalyticsManager = koin.get()
            if (usageManager.isAdvancedAnalyticsEnabled()) {
                UsageStatsLoader.notifyReady(
                    usageManager,
                    appContext,
                    true
                )
            }
        }

        if (version < 480 && preferences.contains("dralalio.launcher.key.SHOW_AM_PM")) {
            // Unlike the steps above, this uses its own edit block, which applies right away
            // instead of waiting for the shared editor.
            preferences.edit {
                remove("dralalio.launcher.key.SHOW_AM_PM")
            }
        }

        if (version < 490 && preferences.contains("dralalio.launcher.key.ICON_SIZE_TYPE")) {
            preferences.edit {
                remove("dralalio.launcher.key.ICON_SIZE_TYPE")
            }
        }

        // Queued changes are written asynchronously; the coroutine below may start before they
        // reach disk.
        editor.apply()

        // Migrations that suspend run on the injected coroutine scope.
        val scope: CoroutineScope = koin.get()
        scope.launch {
            // Each package and user pair is passed once to the shortcut updater with forceUpdate
            // set.
            if (version < 390 && AndroidVersions.isAtLeastNougatMr1) {
                val packagesChanged = withContext(Dispatchers.IO) {
                    // Reads all save-index records on the IO dispatcher, and distinct drops
                    // repeated pairs by equality before the list returns to the launched context.
                    koin.get<Database>().saveIndex.allRecords.map { entry ->
                        PackageInfo(entry.packageName, entry.user)
                    }.distinct()
                }

                val shortcutUpdater = ShortcutUpdater(
                    startUpdate = false,
                    forceUpdate = true,
                    packages = packagesChanged,
                    database = koin.get(),
                    scope = koin.get(),
                    scheduler = koin.get(),
                    shortcutProvider = koin.get(),
                    userResolver = koin.get(),
                    updateChannel = koin.get()
                )

                shortcutUpdater.updateShortcuts()
            }

            if (version < 450) {
                // Runs in the same coroutine after the shortcut step, so any failure there that
                // propagates skips this and later steps.
                val weatherDir = File(appContext.cacheDir, "weather")
                try {
                    if (weatherDir.exists()) {
                        weatherDir.delete()
                    }
                } catch (e: SecurityException) {
                    ErrorLogger.logExceptionWithoutContext(e)
                }
            }

            if (version < 460) {
                // Reinitializes all app properties, and is awaited through execute before the font
                // step begins.
                koin.get<ReinitializerFactory>()
                    .createReinitializer(false, ReinitializationType.APP_ALL_PROPERTIES)
                    .execute()
            }

            if (version < 500) {
                // The font file is deleted and the key removed only when a custom font name was
                // stored; the font types are set up in either case.
                if (preferences.contains("dralalio.launcher.key.CUSTOM_FONT_NAME")) {
                    try {
                        val fontFile = File(appContext.filesDir, "launcher_font.ttf")

                        if (fontFile.exists()) {
                            fontFile.delete()
                        }
                    } catch (e: Exception) {
                        // A deletion failure is logged and the preference is still removed.
                        ErrorLogger.logException(e, null)
                    }

                    val editorTemp = preferences.edit()
                    editorTemp.remove("dralalio.launcher.key.CUSTOM_FONT_NAME")
                    // Uses a separate editor, because the shared one was already applied.
                    editorTemp.apply()
                }
                val coinFlipSettings: CoinFlipSettings = koin.get()
                coinFlipSettings.setupFontTypes()
            }
            if (version < 700) {
                val wallpaperController: WallpaperController = koin.get()
                wallpaperController.onColorsChanged(true, false, null)

                val onboardingManager: OnboardingManager = koin.get()
                // When no flags are stored, only 16384 is set; otherwise the loop below adds the
                // bits of the mask on top of the existing ones.
                if (onboardingManager.flags != 0L) {
                    // Set every single-bit flag contained in the mask
                    for (i in 0..63) {
                        val flag = 1L shl i

                        // 41985 equals 0xa401, so the loop stops at the first power of two above
                        // the mask. For example, i = 16 gives 65536, which ends it.
                        if (flag > 41985L) {
                            break
                        } else if ((flag and 0xa401L) == flag) {
                            onboardingManager.setFlag(flag, true)
                        }
                    }
                } else {
                    onboardingManager.setFlag(16384L, true)
                }

            }

            if (version < 702) {
                koin.get<ReinitializerFactory>()
                    .createReinitializer(false, ReinitializationType.ALL_ICONS)
                    .execute()
            }

            // Written last inside the coroutine, so the version is stored only after every awaited
            // step before it returns.
            preferences.edit { putInt("dralalio.launcher.key.VERSION_NAME", 710) }
        }
    }
}
