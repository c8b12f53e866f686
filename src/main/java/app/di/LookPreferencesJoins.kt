package app.di

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import de.Maxr1998.modernpreferences.ActionPreference
import de.Maxr1998.modernpreferences.PreferenceScreen
import de.Maxr1998.modernpreferences.PreferencesAdapter
import de.Maxr1998.modernpreferences.SeekBarPreference
import java.lang.ref.WeakReference

// The names LookPreferences (the display settings screen) calls, joined to the members that do the
// work under other names.

/** The preference row texts, set by resource or as text (the stand-in's fields). */
fun ActionPreference.setTitle(@StringRes res: Int) {
    titleRes = res
}

fun ActionPreference.setSummary(text: CharSequence?) {
    summaryRes = -1
    summary = text
}

fun ActionPreference.setSummary(@StringRes res: Int) = setSummaryRes(res)

fun ActionPreference.setSummaryRes(@StringRes res: Int) {
    summaryRes = res
}

/** Runs [listener] with the tapped row's view; its result tells whether the row must be bound again. */
fun ActionPreference.setActionListener(listener: (View) -> Boolean) {
    actionListener = ActionPreference.ActionListener { _, holder: PreferencesAdapter.ViewHolder -> listener(holder.itemView) }
}

fun PreferenceScreen.Builder.add(preference: ActionPreference) = addPreference(preference)

/** The context the parent screen is built in. */
fun PreferenceScreen.Builder.getPreferences(): Context = context

/** A settings screen shows its dialogs through the dialog manager of its payload. */
val BasePreferenceController.settingsBus: DialogHelper
    get() = dialogManager

/** Shows the icon shape sheet. */
@Suppress("UNCHECKED_CAST")
fun DialogHelper.apply(settings: IconShapeSettings) = showList(settings as ListBuilder<Int>.Builder.() -> Unit)

/** Runs [block] with the home activity once one is there. */
fun ActivityHooks.runWhenReady(block: (WeakReference<BaseLauncherActivity>) -> Unit) = setActivityRefCallback(block)

fun WallpaperController.getBackgroundColorMode(): CharSequence = backgroundModeSummary

fun WallpaperController.getTextColorMode(): CharSequence = textColorSummary

fun WallpaperController.pickWallpaper(view: View) = onWallpaperClick(view)

fun WallpaperController.chooseBackgroundColorMode(dialogs: DialogHelper, activity: WeakReference<BaseLauncherActivity>) =
    showColorModeOptions(dialogs, activity)

fun WallpaperController.setTextColor(dialogs: DialogHelper) = showDarkBackgroundOptions(dialogs)

/** Shows the font picker. */
fun CoinFlipSettings.openFontPicker(service: ContextBoundService) = setupFontPreferences(service)

/** Shows the icon pack list for [screen]. */
suspend fun IconAssistantController.applyTo(screen: DockLayout) = refreshIcons(screen)

/** Reads the desktop-labels setting again and relabels the home items (the argument is always true). */
fun HomeScreen.setHideDesktopLabels(updateItemLabels: Boolean) = loadDesktopLabelsSetting(updateItemLabels)

fun ActivityOptionsHelper.getOptions(view: View?) = makeOptions(view)

fun ActivityOptionsHelper.getDefaultOptions(context: Context) = defaultOptions(context)

/**
 * The icon size slider's listener: the new size is stored, and IconShapeManager, which watches
 * ICON_SIZE_PERCENTAGE, resizes the icons. [flags] is not read.
 */
@Suppress("UNUSED_PARAMETER")
fun sizeChangeListener(controller: BasePreferenceController, flags: Int) =
    SeekBarPreference.ChangeListener { _, _, _ -> true }

/** The hide-status-bar switch's handler once the Pro check passed: HomeActivity applies the stored value. */
object HideStatusBarMode {
    @JvmField
    val instance: (Boolean) -> Boolean = { it }
}

// The names the look screen with its preview (ThemePreviewScreen) calls.

/** The preview follows the changes of the launcher's items. */
fun CacheKeyMapper.register(container: FeedContainer) = registerContainer(container)

fun CacheKeyMapper.unregister(container: FeedContainer) = removeContainer(container)

/** The launcher's own app row (ComponentNames.EMPTY), whose icon the preview shows. */
fun CacheKeyMapper.currentRecord(): DownloadRecord? = record

fun CacheKeyMapper.loadBitmap(id: Int, create: Boolean): AppShortcut? = getAppShortcut(id, create)

/** The settings path; [update] shows the screen of a node again. */
fun LauncherContext.currentLayout(): SessionViewModel = getViewModel()

fun SessionViewModel.update(node: SettingsScreen.ChildNode) = onChildNodeSelected(node)

/** The font set now and after each change. */
fun CoinFlipSettings.observe() = fontSetStream

/** The home screen's theme of on-wallpaper colours. */
fun WallpaperController.themeStyleRes() = extrasThemeRes

/** Light text on a dark backdrop. */
fun WallpaperController.isDarkMode() = !isDarkText

/** ThemePreviewScreen's name for [resolveColor]: the colour [attr] holds in this context's theme. */
fun Context.getColorAttr(@AttrRes attr: Int): Int = resolveColor(attr)

/** A float or dimension attribute of the theme, 0 when the theme has none. */
fun Context.getDimen(@AttrRes attr: Int): Float {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return 0f
    return if (value.type == TypedValue.TYPE_DIMENSION) value.getDimension(resources.displayMetrics) else value.float
}
