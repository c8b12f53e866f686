/*
 * Keeps the launcher's wallpaper-derived palette and its dark-text and dark-background settings in
 * SharedPreferences, and exposes them as LiveData and as theme style choices. At construction the
 * palette is seeded from stored prefs, the night mode and text mode are applied, and the object
 * registers for pref changes, system broadcasts, icon pack state and, on Oreo MR1 and later,
 * wallpaper color changes. Each of these events leads to updateColors, which resolves a palette,
 * stores what changed, re-applies the night and text modes, publishes the colors on the main
 * thread and then notifies listeners or recreates activities. The theme getters turn the stored
 * state and color family into style resources through ThemeResolver.
 */
package app.di

import android.widget.Toast

import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.IBinder
import android.view.View
import androidx.annotation.CheckResult
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.util.SwitchCaseException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import androidx.lifecycle.MutableLiveData as MutableValue
import app.di.DarkTextModeAction as TextColorModeAction
import app.di.ThemeChangeAction as DarkTextModeAction

/**
 * systemEventReceiver and iconPackProvider are plain parameters, not properties: they are used
 * only in init, to register this object as their listener.
 */
class WallpaperSettings(
    private val scope: CoroutineScope,
    private val context: Context,
    @JvmField val prefs: SharedPreferences,
    private val hooks: ActivityHooks,
    private val palette: ColorPalette,
    systemEventReceiver: SystemEventReceiver,
    iconPackProvider: IconPackProvider,
) : SharedPreferences.OnSharedPreferenceChangeListener, KoinComponent, SystemEventReceiver.ActionListener,
    WallpaperController, IconPackProvider.StateListener {
    /**
     * Effective text color, set only by applyDarkTextMode; in automatic mode it mirrors the stored
     * WALLPAPER_DARK_TEXT value.
     */
    private var darkText: Boolean = false
    /**
     * Stays null until the first setDarkTextFlag call, so getDarkBackgroundLabelOrNull returns
     * null before then.
     */
    private var useDarkTextFlag: AtomicBoolean? = null

    /**
     * Seeds the LiveData synchronously, so getCurrentColors has a value before any update runs. A
     * stored primary color of 0 counts as nothing stored and yields the defaults.
     */
    private val colorsLiveData = MutableValue(run {
        val primaryColor = prefs.getInt(WALLPAPER_PRIMARY_COLOR, 0)
        if (primaryColor == 0) {
            WallpaperColors2.Companion.defaults(context)
        } else {
            val titleTextColor = prefs.getInt(WALLPAPER_PRIMARY_TITLE_TEXT_COLOR, 0)
            val bodyTextColor = prefs.getInt(WALLPAPER_PRIMARY_BODY_TEXT_COLOR, 0)
            val backgroundColor = prefs.getInt(WALLPAPER_COLOR_PRIMARY_BACKGROUND, 0)
            val largeSurfaceColor = prefs.getInt(WALLPAPER_COLOR_PRIMARY_LARGE_SURFACE, 0)
            val fallbackColorFamily = prefs.getInt(WALLPAPER_MATERIAL_YOU_FALLBACK_COLOR_FAMILY, 0)
            // The full palette is rebuilt from prefs only when the title, body and background
            // colors are all non-zero. The large surface and fallback family may still be 0.
            if (titleTextColor != 0 && bodyTextColor != 0 && backgroundColor != 0) {
                WallpaperColors2(primaryColor, titleTextColor, bodyTextColor, backgroundColor, largeSurfaceColor,
                    fallbackColorFamily, null)
            } else {
                // Bit 1: dark text, bit 2: dark background
                val flags = (if (prefs.getBoolean(WALLPAPER_DARK_TEXT, false)) {
                    1
                } else {
                    0
                }) or (if (prefs.getBoolean(WALLPAPER_DARK_BACKGROUND, false)) {
                    2
                } else {
                    0
                })
                // Example: WALLPAPER_DARK_TEXT true and WALLPAPER_DARK_BACKGROUND false give flags
                // 1 | 0 = 1, and both true give 3. On success the derived palette is written back
                // with apply(), so later starts take the stored branch. A null result falls back
                // to the defaults.
                WallpaperColors2.Companion.fromWallpaper(context, primaryColor, flags)
                    ?.also {
                        prefs.edit().also(it::save).apply()
                    } ?: WallpaperColors2.Companion.defaults(context)
            }
        }
    })

    /**
     * Adapter whose signature matches WallpaperManager's colors-changed callback. The which
     * argument is not used, and the recompute always runs with Material You on and black theme
     * off.
     */
    private fun onColorsChangedLocal(wallpaperColors: WallpaperColors?, which: Int) {
        onColorsChanged(true, false, wallpaperColors)
    }

    override fun onColorsChanged(useMaterialYou: Boolean, useBlackAsDarkTheme: Boolean,
            wallpaperColors: WallpaperColors?) {
        // Runs on the injected scope, because updateColors suspends and must not block the caller.
        scope.launch {
            updateColors(useMaterialYou, useBlackAsDarkTheme, wallpaperColors)
        }
    }

    /**
     * useMaterialYouColors and useBlackAsDarkTheme are read from prefs once, at construction.
     * onSharedPreferenceChanged does not refresh them.
     */
    private var useMaterialYouColors: Boolean = prefs.getBoolean(USE_MATERIAL_YOU_COLORS, true)
    @JvmField var useBlackAsDarkTheme: Boolean = prefs.getBoolean(USE_BLACK_AS_DARK_THEME, false)
    private val wallpaperManager = WallpaperManager.getInstance(context)
    /**
     * Kept in sync by onSharedPreferenceChanged, so the next applyWallpaperOffset call uses the
     * new value.
     */
    private var shiftWallpaper: Boolean = prefs.getBoolean(SHIFT_WALLPAPER, false)

    override fun applyWallpaperOffset(windowToken: IBinder) {
        // An x offset of 0.5 centers the wallpaper horizontally, and 0 pins it to its left edge.
        // The y offset is always centered.
        val xOffset = if (shiftWallpaper) .5f else 0f
        // Any failure from the wallpaper service is swallowed, so a stale or invalid window token
        // never reaches the caller.
        try {
            wallpaperManager.setWallpaperOffsets(windowToken, xOffset, .5f)
        } catch (e: Exception) {
            /* Ignore */
        }
    }

    override fun showDarkBackgroundOptions(builderHolder: DialogHelper) {
        val mode = getDarkTextMode()
        // The list offers all three text modes in a fixed order and marks the stored one.
        builderHolder.showList<Int> {
            setTitleRes(R.string.pref_on_wallpaper_color_mode)
            for (textMode in listOf(DARK_TEXT_AUTOMATIC, DARK_TEXT_LIGHT, DARK_TEXT_DARK)) {
                addMessage(textMode, summary = getTextColorLabel(textMode))
            }
            markSelected(mode)
            // TextColorModeAction is the import alias of app.di.DarkTextModeAction. It receives
            // the mode that was selected when the dialog opened.
            addSelection(action = TextColorModeAction(this@WallpaperSettings, mode))
        }
    }

    /**
     * Returns the flag last set through setDarkTextFlag, or null if it was never set.
     */
    override fun getDarkBackgroundLabelOrNull(): Boolean? {
        return useDarkTextFlag?.get()
    }

    /**
     * Defaults to DARK_BACKGROUND_AUTOMATIC when nothing is stored.
     */
    fun getDarkBackgroundMode(): Int {
        return prefs.getInt(DARK_BACKGROUND_MODE, DARK_BACKGROUND_AUTOMATIC)
    }

    fun updateDarkBackgroundState() {
        val mode = getDarkBackgroundMode()
        // Example: AUTOMATIC on Android Q or later skips the first test and follows the system.
        // AUTOMATIC before Q, or HYBRID on any version, gives night mode YES when the stored
        // wallpaper is dark. Any unknown stored value throws SwitchCaseException.
        val newState = when (mode) {
            DARK_BACKGROUND_LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            DARK_BACKGROUND_DARK -> AppCompatDelegate.MODE_NIGHT_YES
            DARK_BACKGROUND_AUTOMATIC, DARK_BACKGROUND_HYBRID -> {
                if ((!AndroidVersions.isAtLeastQ || mode == DARK_BACKGROUND_HYBRID)
                    && prefs.getBoolean(WALLPAPER_DARK_BACKGROUND, false)) {
                    AppCompatDelegate.MODE_NIGHT_YES
                } else if (AndroidVersions.isAtLeastLollipopMr1) {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else {
                    AppCompatDelegate.MODE_NIGHT_NO
                }
            }
            else -> throw SwitchCaseException(mode)
        }
        // Sets the default night mode for the whole app, so every AppCompat activity follows it.
        AppCompatDelegate.setDefaultNightMode(newState)
    }

    override fun isDarkText(): Boolean {
        return darkText
    }

    override fun getColorsLiveData(): LiveData<WallpaperColors2> {
        return colorsLiveData
    }

    /**
     * A non-custom or light state gets the base style. Android S and later get the Material You
     * style. Older versions pick a tint by color family, with families 0 and 4 sharing indigo.
     * Each branch hands selectAccentColor a plain style and its _Black variant, and any family
     * outside 0 to 8 throws.
     */
    override fun getDetailsThemeRes(): Int {
        if (!themeResolver.isDarkBackgroundOrNotCustom()) {
            return R.style.DetailsTheme
        } else if (AndroidVersions.isAtLeastS) {
            return themeResolver.selectAccentColor(R.style.DetailsTheme_MaterialYou, R.style.DetailsTheme_MaterialYou_Black)
        } else {
            return when (themeResolver.currentColors().colorFamily) {
                0, 4 -> themeResolver.selectAccentColor(R.style.DetailsTheme_IndigoTint, R.style.DetailsTheme_IndigoTint_Black)
                1 -> themeResolver.selectAccentColor(R.style.DetailsTheme_OrangeTint, R.style.DetailsTheme_OrangeTint_Black)
                2 -> themeResolver.selectAccentColor(R.style.DetailsTheme_RedTint, R.style.DetailsTheme_RedTint_Black)
                3 -> themeResolver.selectAccentColor(R.style.DetailsTheme_PurpleTint, R.style.DetailsTheme_PurpleTint_Black)
                5 -> themeResolver.selectAccentColor(R.style.DetailsTheme_LightBlueTint, R.style.DetailsTheme_LightBlueTint_Black)
                6 -> themeResolver.selectAccentColor(R.style.DetailsTheme_TealTint, R.style.DetailsTheme_TealTint_Black)
                7 -> themeResolver.selectAccentColor(R.style.DetailsTheme_LightGreenTint, R.style.DetailsTheme_LightGreenTint_Black)
                8 -> themeResolver.selectAccentColor(R.style.DetailsTheme_YellowTint, R.style.DetailsTheme_YellowTint_Black)
                else -> throw SwitchCaseException(themeResolver.currentColors().colorFamily)
            }
        }
    }

    override fun addOnChangeListener(listener: WallpaperController.ChangeListener) {
        // Listeners are only added and never removed here. They receive text-mode, dark-text and
        // color-update callbacks.
        listeners.add(listener)
    }

    override fun isUseMaterialYouColors(): Boolean {
        return useMaterialYouColors
    }

    override fun sendWallpaperTap(windowToken: IBinder, point: Point) {
        // Passes a tap at the given point to the live wallpaper, with a z value of 0 and no
        // extras.
        wallpaperManager.sendWallpaperCommand(windowToken, WallpaperManager.COMMAND_TAP, point.x, point.y, 0, null)
    }

    override fun isBlackAsDarkTheme(): Boolean {
        return useBlackAsDarkTheme
    }

    /**
     * Accepts only the three DARK_TEXT_* values. Any other value throws SwitchCaseException.
     */
    @CheckResult
    fun getTextColorLabel(mode: Int): CharSequence {
        return context.getText(when (mode) {
            DARK_TEXT_AUTOMATIC -> R.string.text_color_automatic
            DARK_TEXT_LIGHT -> R.string.text_color_light
            DARK_TEXT_DARK -> R.string.text_color_dark
            else -> throw SwitchCaseException(mode)
        })
    }

    @CheckResult
    fun getBackgroundColorLabel(mode: Int): CharSequence {
        return context.getText(when (mode) {
            // The automatic label matches what updateDarkBackgroundState does on each version. On
            // Q and later it follows the system. From Lollipop MR1 up to Q it acts as hybrid,
            // going dark only for a dark wallpaper. Before that it can only switch between NO and
            // YES.
            DARK_BACKGROUND_AUTOMATIC -> if (AndroidVersions.isAtLeastQ) {
                R.string.background_color_system
            } else if (AndroidVersions.isAtLeastLollipopMr1) {
                R.string.background_color_hybrid
            } else {
                R.string.background_color_automatic
            }
            DARK_BACKGROUND_LIGHT -> R.string.background_color_light
            DARK_BACKGROUND_DARK -> R.string.background_color_dark
            DARK_BACKGROUND_HYBRID -> R.string.background_color_hybrid
            else -> throw SwitchCaseException(mode)
        })
    }

    fun getDarkTextMode(): Int {
        return prefs.getInt(DARK_TEXT_MODE, DARK_TEXT_AUTOMATIC)
    }

    /**
     * Null input fails require and throws IllegalArgumentException. The first call only stores the
     * value. Later calls notify listeners only when the value flips: with true stored, passing
     * false makes getAndSet return true, which differs, so onDarkTextChanged fires.
     */
    override fun setDarkTextFlag(useDarkText: Boolean?) {
        require(useDarkText != null)
        val flag = useDarkTextFlag
        if (flag != null) {
            if (useDarkText != flag.getAndSet(useDarkText)) {
                listeners.forEach {
                    it.onDarkTextChanged()
                }
            }
        } else {
            useDarkTextFlag = AtomicBoolean().also { it.set(useDarkText) }
        }
    }

    /**
     * Listeners are notified on every call, even when darkText keeps its previous value.
     */
    fun applyDarkTextMode(mode: Int) {
        darkText = when (mode) {
            DARK_TEXT_AUTOMATIC -> prefs.getBoolean(WALLPAPER_DARK_TEXT, false)
            DARK_TEXT_LIGHT -> false
            DARK_TEXT_DARK -> true
            else -> throw SwitchCaseException(getDarkBackgroundMode())
        }
        listeners.forEach {
            it.onDarkTextModeApplied()
        }
    }

    override fun onWallpaperClick(view: View) {
        // From Nougat on, a device that forbids setting wallpapers gets a short toast and no
        // intent. The 0 passed as duration is Toast.LENGTH_SHORT.
        if (AndroidVersions.isAtLeastNougat && !wallpaperManager.isSetWallpaperAllowed) {
            Toast.makeText(context, R.string.error_unknown, 0).show()
            return
        }
        val intent = Intent("android.intent.action.SET_WALLPAPER")
            .putExtra("com.android.launcher3.WALLPAPER_OFFSET", 1.takeIf { ObjectsUtil.useOffset } ?: 0)
            .putExtra("com.android.launcher3.WALLPAPER_FLAVOR", "focus_wallpaper")
        val packageManager = context.packageManager
        // An uninstalled package throws NameNotFoundException, which counts the same as a disabled
        // one.
        val enabled = try {
            packageManager.getApplicationInfo("com.google.android.apps.wallpaper", 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        // The direct launch goes straight to the named wallpaper app with view-based animation
        // options. Any failure there falls through to the chooser instead of surfacing.
        if (enabled) {
            intent.setPackage("com.google.android.apps.wallpaper")
            LogBuilder.onAction(intent, false, 1, view)
            val options = ActivityOptionsHelper.makeOptions(view) ?: ActivityOptionsHelper.defaultOptions(context)
            try {
                context.startActivity(intent, options)
                return
            } catch (e: Exception) {
                /* Fall back to the chooser */
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and starting
        // from a non-activity context requires it.
        val chooser = Intent.createChooser(intent, context.getString(R.string.pref_wallpapers))
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val options = ActivityOptionsHelper.defaultOptions(context)
        try {
            context.startActivity(chooser, options)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.error_app_not_available, 0).show()
        } catch (e: Exception) {
            ExceptionLogger.instance.notifyUser(context, R.string.error_unknown)
            ExceptionLogger.instance.reportException(e, null)
        }
    }

    override fun getBackgroundModeSummary(): CharSequence {
        val summary = getBackgroundColorLabel(getDarkBackgroundMode())
        // When the black theme is on, its label is appended to the mode label through the
        // concatenation_dot string resource.
        return if (useBlackAsDarkTheme) {
            context.getString(R.string.concatenation_dot, summary, context.getText(R.string.pref_use_black_as_dark_theme))
        } else {
            summary
        }
    }

    override fun getTextColorSummary(): CharSequence {
        val mode = getDarkTextMode()
        val summary = getTextColorLabel(mode)
        // Only automatic mode appends the resolved color from darkText, because the fixed modes
        // already name their color.
        return if (mode == DARK_TEXT_AUTOMATIC) {
            context.getString(R.string.concatenation_dot, summary, context.getString(if (darkText) {
                R.string.text_color_dark
            } else {
                R.string.text_color_light
            }))
        } else {
            summary
        }
    }

    override fun showColorModeOptions(builderHolder: DialogHelper, activityRef: WeakReference<out Activity>) {
        val mode = getDarkBackgroundMode()
        builderHolder.showList<Int> {
            setTitleRes(R.string.pref_background_color_mode)
            addMessage(DARK_BACKGROUND_AUTOMATIC, summary = getBackgroundColorLabel(DARK_BACKGROUND_AUTOMATIC))
            // HYBRID is offered only on Q and later. On older versions AUTOMATIC already behaves
            // as hybrid, as its label says.
            if (AndroidVersions.isAtLeastQ) {
                addMessage(DARK_BACKGROUND_HYBRID, R.string.background_color_hybrid)
            }
            addMessage(DARK_BACKGROUND_DARK, summary = getBackgroundColorLabel(DARK_BACKGROUND_DARK))
            addMessage(DARK_BACKGROUND_LIGHT, summary = getBackgroundColorLabel(DARK_BACKGROUND_LIGHT))
            markSelected(mode)
            // The toggle uses the id -1, which cannot clash with the background mode values 0 to 3
            // used as list ids.
            addToggle(-1, R.string.pref_use_black_as_dark_theme, summaryRes = R.string.pref_use_black_as_dark_theme_summary,
                initialValue = useBlackAsDarkTheme)
            // In this file DarkTextModeAction is the import alias of app.di.ThemeChangeAction. It
            // gets the activity reference so it can act on the open screen.
            addSelection(action = DarkTextModeAction(this@WallpaperSettings, activityRef, mode))
        }
    }

    override fun getCurrentColors(): WallpaperColors2 {
        // Relies on the value seeded at construction. updateColors only ever replaces it with a
        // resolved palette.
        return colorsLiveData.value!!
    }

    override fun getExtrasThemeRes(): Int {
        // Same branching as getDetailsThemeRes, but selectExtrasColor gets four candidates per
        // branch: plain, DarkText, Black and DarkText_Black.
        return if (!themeResolver.isDarkBackgroundOrNotCustom()) {
            themeResolver.selectExtrasColor(R.style.BaseHomeTheme_Extras_Colors,
                R.style.BaseHomeTheme_Extras_Colors_DarkText, R.style.BaseHomeTheme_Extras_Colors_Black,
                R.style.BaseHomeTheme_Extras_Colors_DarkText_Black)
        } else if (AndroidVersions.isAtLeastS) {
            themeResolver.selectExtrasColor(R.style.BaseHomeTheme_Extras_Colors_MaterialYou,
                R.style.BaseHomeTheme_Extras_Colors_DarkText_MaterialYou, R.style.BaseHomeTheme_Extras_Colors_MaterialYou_Black,
                R.style.BaseHomeTheme_Extras_Colors_DarkText_MaterialYou_Black)
        } else {
            when (themeResolver.currentColors().colorFamily) {
                0, 4 -> themeResolver.selectExtrasColor(R.style.BaseHomeTheme_Extras_Colors_IndigoTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_IndigoTint, R.style.BaseHomeTheme_Extras_Colors_IndigoTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_IndigoTint_Black)
                1 -> themeResolver.selectExtrasColor(R.style.BaseHomeTheme_Extras_Colors_OrangeTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_OrangeTint, R.style.BaseHomeTheme_Extras_Colors_OrangeTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_OrangeTint_Black)
                2 -> themeResolver.selectExtrasColor(R.style.BaseHomeTheme_Extras_Colors_RedTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_RedTint, R.style.BaseHomeTheme_Extras_Colors_RedTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_RedTint_Black)
                3 -> themeResolver.selectExtrasColor(R.style.BaseHomeTheme_Extras_Colors_PurpleTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_PurpleTint, R.style.BaseHomeTheme_Extras_Colors_PurpleTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_PurpleTint_Black)
                5 -> themeResolver.selectExtrasColor(R.style.BaseHomeTheme_Extras_Colors_LightBlueTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_LightBlueTint, R.style.BaseHomeTheme_Extras_Colors_LightBlueTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_LightBlueTint_Black)
                6 -> themeResolver.selectExtrasColor(R.style.BaseHomeTheme_Extras_Colors_TealTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_TealTint, R.style.BaseHomeTheme_Extras_Colors_TealTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_TealTint_Black)
                7 -> themeResolver.selectExtrasColor(R.style.BaseHomeTheme_Extras_Colors_LightGreenTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_LightGreenTint, R.style.BaseHomeTheme_Extras_Colors_LightGreenTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_LightGreenTint_Black)
                8 -> themeResolver.selectExtrasColor(R.style.BaseHomeTheme_Extras_Colors_YellowTint,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_YellowTint, R.style.BaseHomeTheme_Extras_Colors_YellowTint_Black,
                    R.style.BaseHomeTheme_Extras_Colors_DarkText_YellowTint_Black)
                else -> throw SwitchCaseException(themeResolver.currentColors().colorFamily)
            }
        }
    }

    override fun getTextColorModeRes(): Int {
        // Returns a SettingsTheme style, using the same version and color-family branching as
        // getDetailsThemeRes.
        return if (!themeResolver.isDarkBackgroundOrNotCustom()) {
            R.style.SettingsTheme
        } else if (AndroidVersions.isAtLeastS) {
            themeResolver.selectAccentColor(R.style.SettingsTheme_MaterialYou, R.style.SettingsTheme_MaterialYou_Black)
        } else {
            when (themeResolver.currentColors().colorFamily) {
                0, 4 -> themeResolver.selectAccentColor(R.style.SettingsTheme_IndigoTint, R.style.SettingsTheme_IndigoTint_Black)
                1 -> themeResolver.selectAccentColor(R.style.SettingsTheme_OrangeTint, R.style.SettingsTheme_OrangeTint_Black)
                2 -> themeResolver.selectAccentColor(R.style.SettingsTheme_RedTint, R.style.SettingsTheme_RedTint_Black)
                3 -> themeResolver.selectAccentColor(R.style.SettingsTheme_PurpleTint, R.style.SettingsTheme_PurpleTint_Black)
                5 -> themeResolver.selectAccentColor(R.style.SettingsTheme_LightBlueTint, R.style.SettingsTheme_LightBlueTint_Black)
                6 -> themeResolver.selectAccentColor(R.style.SettingsTheme_TealTint, R.style.SettingsTheme_TealTint_Black)
                7 -> themeResolver.selectAccentColor(R.style.SettingsTheme_LightGreenTint, R.style.SettingsTheme_LightGreenTint_Black)
                8 -> themeResolver.selectAccentColor(R.style.SettingsTheme_YellowTint, R.style.SettingsTheme_YellowTint_Black)
                else -> throw SwitchCaseException(themeResolver.currentColors().colorFamily)
            }
        }
    }

    override suspend fun onStateChanged() {
        // An icon pack state change triggers a full recompute with Material You on, black theme
        // off and no supplied colors.
        updateColors(true, false, null)
    }

    @SuppressLint("ApplySharedPref")
    override suspend fun updateColors(useMaterialYou: Boolean, useBlackAsDarkTheme: Boolean,
            wallpaperColors: WallpaperColors?) {
        // A null result from the resolver leaves the stored state, the LiveData and every listener
        // untouched.
        val result = WallpaperPaletteResolver(wallpaperManager, useMaterialYou, wallpaperColors, palette.primaryColor,
            palette.fallback).resolve() ?: return
        val colors = result.colors
        val newDarkText = result.isTextDark
        val newDarkBackground = result.isBackgroundDark
        // The palette is compared with the live value, and the two booleans with their stored
        // values, so nothing is written or notified when all three match.
        val shouldUpdateColors = colors != getCurrentColors()
        val shouldUpdateBackground = prefs.getBoolean(WALLPAPER_DARK_BACKGROUND, false) != newDarkBackground
        val shouldUpdateText = prefs.getBoolean(WALLPAPER_DARK_TEXT, false) != newDarkText
        if (shouldUpdateColors || shouldUpdateBackground || shouldUpdateText) {
            // Here useBlackAsDarkTheme is the parameter, not the field of the same name. Example:
            // below S with black off, a text-only change sets both flags and commits. On S with
            // black off, a colors-only change sets neither and applies. With black on, both are
            // false.
            val shouldRecreateActivities = !AndroidVersions.isAtLeastS && !useBlackAsDarkTheme
            val shouldNotifyColorChange = (shouldRecreateActivities || shouldUpdateText) && !useBlackAsDarkTheme
            // Write synchronously when the change is followed by a refresh of the UI
            val shouldCommit = shouldRecreateActivities || shouldNotifyColorChange
            prefs.edit().also {
                // The palette is written whenever any of the three checks differs, even if only a
                // boolean changed.
                colors.save(it)
                if (shouldUpdateBackground) {
                    it.putBoolean(WALLPAPER_DARK_BACKGROUND, newDarkBackground)
                }
                if (shouldUpdateText) {
                    it.putBoolean(WALLPAPER_DARK_TEXT, newDarkText)
                }
            }.also {
                if (shouldCommit) {
                    it.commit()
                } else {
                    it.apply()
                }
            }
            // These run after the edit, because updateDarkBackgroundState and applyDarkTextMode
            // read the booleans just stored. SharedPreferences updates its in-memory values even
            // on apply().
            if (shouldUpdateBackground) {
                updateDarkBackgroundState()
            }
            if (shouldUpdateText) {
                applyDarkTextMode(getDarkTextMode())
            }
            if (colors != colorsLiveData.value) {
                // LiveData.setValue must run on the main thread. Dispatching with immediate avoids
                // a re-post when the caller is already on main.
                withContext(Dispatchers.Main.immediate) {
                    colorsLiveData.value = colors
                }
            }
            listeners.forEach {
                it.onColorsUpdated()
            }
            if (shouldNotifyColorChange) {
                // Home is recreated only after prefs, night mode, text mode and LiveData are all
                // updated, so it starts from the new state.
                hooks.recreateHome(scope)
            }
            if (shouldRecreateActivities) {
                // Non-home activities are themed through the reference callback. HomeActivity is
                // skipped because recreateHome already covers it.
                hooks.setActivityRefCallback { activityRef ->
                    val activity = activityRef.get()
                    if (activity != null && activity !is HomeActivity) {
                        activity.onThemeChanged()
                    }
                }
            }
        }
    }

    override fun onAction(intent: Intent, action: String) {
        when (action) {
            Intent.ACTION_WALLPAPER_CHANGED, "com.google.android.apps.muzei.ACTION_ARTWORK_CHANGED" -> {
                // Throws IllegalStateException on Oreo MR1 and later. There, changes arrive
                // through the colors-changed listener registered in init instead of these
                // broadcasts.
                check(!AndroidVersions.isAtLeastOreoMr1)
                onColorsChanged(true, false, null)
            }
            else -> return
        }
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            // Only SHIFT_WALLPAPER is mirrored into a field. Changes to other keys are not handled
            // here.
            SHIFT_WALLPAPER -> shiftWallpaper = prefs.getBoolean(SHIFT_WALLPAPER, false)
        }
    }

    /**
     * These two must be declared before init, since init calls applyDarkTextMode, which iterates
     * listeners. Properties initialize in declaration order, so moving init above them would touch
     * an uninitialized list.
     */
    private val themeResolver = ThemeResolver(this)
    private val listeners = mutableListOf<WallpaperController.ChangeListener>()

    init {
        // Night mode and text mode are applied from stored values first, so the UI is consistent
        // before any recompute ends.
        updateDarkBackgroundState()
        applyDarkTextMode(getDarkTextMode())
        prefs.registerOnSharedPreferenceChangeListener(this)
        systemEventReceiver.listeners.add(this)
        iconPackProvider.addListener(this)
        if (AndroidVersions.isAtLeastOreoMr1) {
            // Registered only on Oreo MR1 and later, where this callback exists. Older versions
            // depend on the broadcasts handled in onAction.
            wallpaperManager.addOnColorsChangedListener(::onColorsChangedLocal, null)
        }
        // One recompute runs on the IO dispatcher. The call after it launches a second one on the
        // injected scope, with Material You off and LauncherModule.create(prefs) as the
        // black-theme argument.
        scope.launch(Dispatchers.IO) {
            onStateChanged()
        }
        onColorsChanged(false, LauncherModule.create(prefs), null)
    }


    /** The text color in effect changed: the home screen is recreated to take it. */
    fun notifyColorChanged() {
        hooks.recreateHome(scope)
    }

    companion object
}

/**
 * Pref keys for the stored palette, read by the colorsLiveData seed and written through the
 * palette's save.
 */
const val WALLPAPER_PRIMARY_COLOR = "dralalio.launcher.key.WALLPAPER_PRIMARY_COLOR"
const val WALLPAPER_PRIMARY_TITLE_TEXT_COLOR = "dralalio.launcher.key.WALLPAPER_PRIMARY_TITLE_TEXT_COLOR"
const val WALLPAPER_PRIMARY_BODY_TEXT_COLOR = "dralalio.launcher.key.WALLPAPER_PRIMARY_BODY_TEXT_COLOR"
const val WALLPAPER_COLOR_PRIMARY_BACKGROUND = "dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_BACKGROUND"
const val WALLPAPER_COLOR_PRIMARY_LARGE_SURFACE = "dralalio.launcher.key.WALLPAPER_COLOR_PRIMARY_LARGE_SURFACE"
const val WALLPAPER_MATERIAL_YOU_FALLBACK_COLOR_FAMILY = "dralalio.launcher.key.WALLPAPER_MATERIAL_YOU_FALLBACK_COLOR_FAMILY"
/**
 * Dark text and dark background as last resolved from the wallpaper, as opposed to the user-chosen
 * modes below.
 */
const val WALLPAPER_DARK_TEXT = "dralalio.launcher.key.WALLPAPER_DARK_TEXT"
const val WALLPAPER_DARK_BACKGROUND = "dralalio.launcher.key.WALLPAPER_DARK_BACKGROUND"
const val USE_MATERIAL_YOU_COLORS = "dralalio.launcher.key.USE_MATERIAL_YOU_COLORS"
const val USE_BLACK_AS_DARK_THEME = "dralalio.launcher.key.USE_BLACK_AS_DARK_THEME"
const val SHIFT_WALLPAPER = "dralalio.launcher.key.SHIFT_WALLPAPER"

/**
 * Stored user text mode. The numeric values persist in prefs, so renumbering them would change the
 * meaning of saved settings.
 */
const val DARK_TEXT_MODE = "dralalio.launcher.key.DARK_TEXT_MODE"
const val DARK_TEXT_AUTOMATIC = 0
const val DARK_TEXT_LIGHT = 1
const val DARK_TEXT_DARK = 2

/**
 * Stored user background mode. HYBRID is selectable only on Q and later, but every value is
 * handled on every version.
 */
const val DARK_BACKGROUND_MODE = "dralalio.launcher.key.DARK_BACKGROUND_MODE"
const val DARK_BACKGROUND_AUTOMATIC = 0
const val DARK_BACKGROUND_LIGHT = 1
const val DARK_BACKGROUND_DARK = 2
const val DARK_BACKGROUND_HYBRID = 3
