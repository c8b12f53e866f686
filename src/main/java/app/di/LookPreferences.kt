/*
 * Builds the launcher's look settings screen and keeps the summaries of its rows in step with
 * stored preferences. The rows cover icon pack, icon shape, icon size, font, wallpaper, several
 * switches and colour modes. createRequest creates the rows and keeps references to the five
 * action rows whose summaries depend on other objects. It fills in their first summaries, builds
 * the screen and adds it to the parent builder. Later, onSharedPreferenceChanged maps each
 * relevant key to one of those rows, re-reads its summary from the matching collaborator and
 * refreshes it. createTask separately returns a preview screen fed from themeOptions.
 */
package app.di

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast
import app.di.BasePreferenceController.Payload
import app.di.SettingsScreen.ChildNode
import app.di.DockLayout as ListScreen
import app.di.ActivityOptionsHelper as ActivityOptionsProvider
import de.Maxr1998.modernpreferences.ActionPreference
import de.Maxr1998.modernpreferences.PreferenceScreen as PreferenceRequest
import de.Maxr1998.modernpreferences.PreferenceScreen.Builder
import de.Maxr1998.modernpreferences.SeekBarPreference
import dralalio.launcher.R
import kotlinx.coroutines.launch

/**
 * Payload and the screen key go to the base controller. The other parameters are collaborators
 * that row listeners and summary lookups reach through these properties.
 */
class LookPreferences(
    payload: Payload,
    val fontManager: CoinFlipSettings,
    val dispatcher: ActivityHooks,
    val preferences: ListScreen,
    val themeSource: IconPackViewModel,
    val wallpaperController: WallpaperController,
    val homeLayout: ResultHandler,
    val iconRepository: NetworkStatus,
    val themeOptions: PreferenceStore,
    val fontHandler: ContextBoundService,
    val settingsWriter: IconAssistantController,
    val shapeProvider: ShapeProvider
) : BasePreferenceController(payload, "KEY_SCREEN_LOOK") {

    /**
     * These five rows are null until createRequest assigns them, and iconShapePref stays null
     * below Oreo. Every use after construction goes through a safe call, so a preference change
     * that arrives earlier is simply ignored.
     */
    var backgroundColorPref: ActionPreference? = null
    var textColorPref: ActionPreference? = null
    var iconShapePref: ActionPreference? = null
    var iconPackPref: ActionPreference? = null
    var fontPref: ActionPreference? = null
    var lockedFlag: Boolean = false

    // Value label for the icon size slider; shows no text.
    private object PercentageFormatter : kotlin.jvm.functions.Function1<Any?, String> {
        /**
         * The value must be a Number. Anything else, including null, makes the cast throw before
         * the empty string is returned.
         */
        override fun invoke(value: Any?): String {
            (value as Number).toInt()
            return ""
        }
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // A null key or any key not listed matches no branch, so nothing is refreshed. Keys are
        // grouped by the single row whose summary they affect.
        when (key) {
            "dralalio.launcher.key.USE_BLACK_AS_DARK_THEME",
            "dralalio.launcher.key.DARK_BACKGROUND_MODE",
            "dralalio.launcher.key.USE_MATERIAL_YOU_COLORS" -> {
                // Any of these three keys can change the background colour mode text, so each one
                // re-reads the whole summary from wallpaperController.
                backgroundColorPref?.apply {
                    setSummary(wallpaperController.getBackgroundColorMode())
                    notifyChanged()
                }
            }
            "dralalio.launcher.key.DARK_TEXT_MODE" -> {
                textColorPref?.apply {
                    setSummary(wallpaperController.getTextColorMode())
                    notifyChanged()
                }
            }
            "dralalio.launcher.key.ICON_SHAPE" -> {
                iconShapePref?.apply {
                    // The current shape is turned into a string resource label, so the summary is
                    // set by resource id rather than as text.
                    setSummaryRes(shapeProvider.getLabel(shapeProvider.instance.current()))
                    notifyChanged()
                }
            }
            "dralalio.launcher.key.ICON_PACK_LABEL" -> {
                iconPackPref?.apply {
                    setSummary(themeSource.getIconPackLabel())
                    notifyChanged()
                }
            }
            "dralalio.launcher.key.FONT_TYPE",
            "dralalio.launcher.key.CUSTOM_FONT_FILE_NAME",
            "dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE" -> {
                fontPref?.setSummary(fontManager.getFontName())
            }
        }
    }

    override fun createRequest(host: BaseLauncherActivity, builder: Builder): PreferenceRequest {
        // The child builder shares the parent's preferences but is keyed by this controller's key.
        // Its rows are therefore stored alongside the rest of the settings.
        val result = Builder(builder.getPreferences(), key)
        with(result) {
            titleRes = R.string.pref_category_look
            summaryRes = R.string.pref_category_look_summary_v2
            iconRes = R.drawable.ic_brush
            // The rows' icons line up with the toolbar's back arrow instead of being centred.
            centerIcon = false

            iconPackPref = ActionPreference("KEY_ICON_PACK").apply {
                setTitle(R.string.pref_icon_pack)
                iconRes = R.drawable.ic_package_24dp
                // The work is launched in a coroutine on scope, so the listener returns false at
                // once, before applyTo has finished.
                setActionListener { view ->
                    scope.launch {
                        settingsWriter.applyTo(this@LookPreferences.preferences)
                    }
                    false
                }
            }
            add(iconPackPref!!)

            // The shape row is only created on Oreo and later. On older versions the ICON_SHAPE
            // branch in onSharedPreferenceChanged finds a null row and does nothing.
            if (AndroidVersions.isAtLeastOreo) {
                iconShapePref = ActionPreference("KEY_ICON_SHAPE").apply {
                    setTitle(R.string.icon_shape)
                    // The summary is set here when the row is created, so the refresh block after
                    // the builder does not need to cover this row.
                    setSummaryRes(shapeProvider.getLabel(shapeProvider.instance.current()))
                    iconRes = R.drawable.ic_squircle_24dp
                    setActionListener { view ->
                        settingsBus.apply(IconShapeSettings(shapeProvider, sharedPreferences))
                        false
                    }
                }
                add(iconShapePref!!)
            }

            add(
                SeekBarPreference("dralalio.launcher.key.ICON_SIZE_PERCENTAGE").apply {
                    setTitle(R.string.pref_icon_size)
                    iconRes = R.drawable.ic_scale_24dp
                    // With min 70, max 130 and step 10, the slider has seven positions: 70, 80,
                    // 90, 100, 110, 120 and 130. The default of 100 is the fourth of them.
                    setMin(70)
                    setMax(130)
                    setStep(10)
                    setDefaultValue(100)
                    setValueFormatter(PercentageFormatter)
                    setChangeListener(sizeChangeListener(this@LookPreferences, 2))
                }
            )

            fontPref = ActionPreference("KEY_CHANGE_FONT").apply {
                setTitle(R.string.pref_font)
                iconRes = R.drawable.ic_font
                // The font summary is also set at creation. Later changes arrive through the three
                // font keys handled in onSharedPreferenceChanged.
                setSummary(fontManager.getFontName())
                setActionListener { view ->
                    fontManager.openFontPicker(fontHandler)
                    false
                }
            }
            add(fontPref!!)

            add(ActionPreference("KEY_CHANGE_WALLPAPER").apply {
                setTitle(R.string.pref_wallpapers)
                iconRes = R.drawable.ic_wallpaper_24dp
                setActionListener { view ->
                    eventLogger.logEvent("menu_open_wallpaper")
                    wallpaperController.pickWallpaper(view)
                    false
                }
            })

            add(ActionPreference("KEY_WALLPAPER_FOLDER").apply {
                setTitle(R.string.pref_wallpaper_collection_v2)
                setActionListener { view ->
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(context.getString(R.string.wallpaper_collection_link))
                    ).apply {
                        // The task flags are applied to the intent before it is started, so they
                        // take effect on this launch.
                        ErrorLogger.applyTaskFlags(this, false, 1)
                        // Options built from the tapped view are preferred. The default options
                        // from context are used only when that call returns null.
                        val activityOptions = ActivityOptionsProvider.getOptions(view)
                            ?: ActivityOptionsProvider.getDefaultOptions(context)

                        // ActivityNotFoundException is caught first, so a missing handler for the
                        // link shows the short toast. Any other failure notifies the user and
                        // reports the exception instead.
                        try {
                            context.startActivity(this, activityOptions)
                        } catch (ae: ActivityNotFoundException) {
                            Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show()
                        } catch (e: Exception) {
                            ExceptionLogger.INSTANCE.apply {
                                notifyUser(context, R.string.error_unknown)
                                reportException(e, null)
                            }
                        }

                    }
                    // This runs after the try block whatever its outcome, so the event is logged
                    // even when no activity could be started.
                    eventLogger.logEvent("pref_wp_folder")
                    false
                }
            })

            add(
                MapSwitchPreference("dralalio.launcher.key.SHIFT_WALLPAPER").apply {
                    setTitle(R.string.pref_offset_wallpaper)
                    setSummary(R.string.pref_offset_wallpaper_summary)
                }
            )

            add(
                MapSwitchPreference("dralalio.launcher.key.TINT_ALL_APPS_AND_SEARCH_BACKGROUND").apply {
                    setTitle(R.string.pref_tint_wallpaper)
                    setSummary(R.string.pref_tint_wallpaper_summary)
                    // Tinting defaults to on. The listener passes the new switch state straight to
                    // the animation and returns true.
                    setDefaultValue(true)
                    setSwitchListener { _, _, i ->
                        this@LookPreferences.preferences.getAnimation().setTintEnabled(i)
                        true
                    }
                }
            )

            add(MapSwitchPreference("dralalio.launcher.key.HIDE_STATUS_BAR").apply {
                setTitle(R.string.pref_hide_status_bar)
                setSwitchListener(LockScreenPreference(this@LookPreferences, R.string.pref_hide_status_bar, 0, HideStatusBarMode.instance))
            })

            add(MapSwitchPreference("dralalio.launcher.key.HIDE_SCROLLBAR_IN_HOME").apply {
                setTitle(R.string.pref_hide_scrollbar)
                setSummary(R.string.pref_hide_scrollbar_description)
                setSwitchListener { _, _, i ->
                    homeLayout.apply {
                        // The flag is set before refreshScrollbar runs, so the refresh sees the
                        // new value.
                        hideScrollbar = i
                        refreshScrollbar()
                    }
                    true
                }
            })

            add(MapSwitchPreference("dralalio.launcher.key.HIDE_DESKTOP_LABELS").apply {
                setTitle(R.string.pref_hide_favorites_labels_v2)
                setSummary(R.string.pref_hide_favorites_labels_summary_v2)
                setActionListener {
                    this@LookPreferences.preferences.getPresenter().setHideDesktopLabels(true)
                    false
                }
            })

            backgroundColorPref = ActionPreference("KEY_BACKGROUND_COLOR_MODE")
            with(backgroundColorPref!!) {
                setTitle(R.string.pref_background_color_mode)
                setActionListener { view ->
                    dispatcher.runWhenReady {
                        wallpaperController.chooseBackgroundColorMode(settingsBus, it)
                    }
                    false
                }
            }
            add(backgroundColorPref!!)

            textColorPref = ActionPreference("KEY_TEXT_COLOR_MODE")
            with(textColorPref!!) {
                setTitle(R.string.pref_on_wallpaper_color_mode)
                setActionListener { view ->
                    wallpaperController.setTextColor(settingsBus)
                    false
                }
            }
            add(textColorPref!!)
        }
        // This block runs after all rows exist. It fills the first summaries for the three rows
        // whose text is not set inside their own apply blocks, then calls notifyChanged so they
        // redraw.
        iconPackPref?.apply {
            setSummary(themeSource.getIconPackLabel())
            notifyChanged()
        }
        backgroundColorPref?.apply {
            setSummary(wallpaperController.getBackgroundColorMode())
            notifyChanged()
        }
        textColorPref?.apply {
            setSummary(wallpaperController.getTextColorMode())
            notifyChanged()
        }
        // The same built screen is added to the parent builder and returned, so the caller and the
        // parent hold one instance.
        val screen = result.build()
        builder.add(screen)
        return screen
    }

    override fun createTask(context: LauncherContext, node: ChildNode): SettingsScreen {
        // The preview screen is given six setting groups, each read from themeOptions when this
        // method is called.
        return ThemePreviewScreen(context, node, themeOptions.getThemeSettings(), themeOptions.getFontSettings(), themeOptions.getIconSettings(), themeOptions.getShapeSettings(), themeOptions.getColorSettings(), themeOptions.getWallpaperSettings())
    }

    override fun getKey(): String {
        return "pref_screen_look"
    }
}
