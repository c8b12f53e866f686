/*
 * Coordinates the launcher's icon-pack and icon-assistant flows: previewing and applying a pack,
 * restoring or replacing customized icons, picking icons per item, and showing the assistant's
 * sheet. Most entry points are suspend functions that show a dialog through `scope`, wait for its
 * answer, and move heavy reads to the Default or IO dispatcher. Applying a pack runs
 * applyIconPack, then applyIconPackPreview, then autoRestore: the pack is read and previewed, a
 * restore mode is chosen from the assistant settings and the user's answer, the pack is stored,
 * and IconRestorer runs behind a progress dialog. Companion functions give dialogs built elsewhere
 * loaders and entry points bound to a controller, and the assistant's on/off flag lives in
 * `preferences`.
 */
package app.di

import android.content.Context
import app.di.DialogHelper as DialogHost
import app.di.PresenterHost as OverlayActivity
import app.di.IconPackResources as IconSource
import app.di.AbstractController as DialogHandle
import app.di.CacheKeyMapper as BackupStore
import app.di.FeedRepository as IconCache
import app.di.GradientColors as ColorPalette
import app.di.IconPackData as AvailableIconSources
import app.di.IconPackApplier as RestoreProgressDialog
import app.di.IconPackDialogBuilder as IconPackPickerSheet
import app.di.IconPackDialog as IconReplacementDialog
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import dralalio.launcher.R
import dralalio.launcher.util.ServerCannotBeReachedException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds every collaborator the flows need; only `iconFactory` and `packageManager` are derived at
 * construction, and the rest are used as passed.
 */
class IconAssistantController(
    internal val appComponent: IconPackViewModel,
    private val context: Context,
    internal val iconPackManager: IconShapeManager,
    val scope: DialogHost,
    internal val appConfig: AppConfig,
    private val featureFlags: IconFetcher,
    private val featurePreviewManager: FeaturePreviewManager,
    private val backupStore: BackupStore,
    private val iconChooser: IconCache,
    private val iconDialogs: ComponentBundle,
    private val backgroundScope: CoroutineScope,
    private val settingsState: IconAssistantSettings,
    private val preferences: SharedPreferences,
    private val appServices: AppServices,
    private val logger: Delayable,
    private val notifier: OnboardingManager
) {

    /**
     * Read once and used both for app icons and for reading icon-pack info.
     */
    private val packageManager = context.packageManager

    /**
     * Obtained once, so every badged icon from getIconForPackage goes through the same instance.
     */
    internal val iconFactory: IconProvider2 = iconPackManager.getOrCreateIconCache()

    companion object {

        // Each call builds a new ThemedIconLoader capturing the size and controller; nothing loads
        // until the returned function is invoked.
        @JvmStatic
        fun themedIconLoader(controller: IconAssistantController, iconSize: Int): suspend (Context) -> Drawable =
            ThemedIconLoader(iconSize, controller)::load

        // Defers getIconForPackage until a context is supplied; the function yields null for a
        // package that is not installed.
        @JvmStatic
        fun iconPackLoader(controller: IconAssistantController, packName: String): suspend (Context) -> Drawable? =
            { context -> controller.getIconForPackage(context, packName) }

        // The flag is read before the dialog opens, so the result is true only when that earlier
        // reading was enabled and the intro dialog ends POSITIVE; any other answer or a dismissal
        // gives false.
        @JvmStatic
        suspend fun ensureDefaultPack(controller: IconAssistantController): Boolean {
            val isEnabled = controller.featureFlags.isEnabled()
            val result = controller.scope.showDialog(
                builder = AssistantIntroDialog(isEnabled, controller)
            )
            return result == DialogResult.POSITIVE && isEnabled
        }

        @JvmStatic
        suspend fun applyIconSource(
            controller: IconAssistantController,
            screen: DockLayout,
            item: LauncherItem,
            packName: String,
            source: IconSource,
            dialog: DialogHandle
        ) {
            // A source from the given pack needs no lookup of a matching pack icon.
            val packIcon = if (source.packageName == packName) {
                null
            } else {
                // The match is resolved off the main thread; a null result means the item has no
                // icon in the pack.
                withContext(Dispatchers.Default) {
                    ResolveLauncherSuspend(controller, item, source, null).invokeSuspend(Unit) as PinnedItem?
                }
            }
            // With no pack alternative, which includes a source from the pack itself, the source
            // is applied straight away and no dialog appears.
            if (packIcon == null) {
                screen.dispatchEvent(item, source)
                return
            }
            val iconPackManager = controller.iconPackManager
            // The pack icon is decoded off the main thread so the replacement dialog can show the
            // source and the pack icon side by side.
            val drawable = withContext(Dispatchers.Default) {
                iconPackManager.loadPackIcon(packIcon)
            }
            controller.scope.show(
                content = IconReplacementDialog(dialog, controller, source, item, drawable, packIcon, screen)
            )
        }
    }

    /**
     * A closed set of outcomes, so a `when` over it can be exhaustive; only ChoiceResult carries
     * data, and its pack may be null.
     */
    sealed class IconResult {
        class ChoiceResult(val choice: IconPackInfo?) : IconResult()
        object EmptyResult : IconResult()
        object ResetResult : IconResult()
        object SkippedResult : IconResult()
        object CancelledResult : IconResult()
    }

    /**
     * Answers from AutoRestoreChoiceDialog; applyIconPackPreview maps RESET to
     * RESET_ALL_CUSTOM_ICONS and KEEP to ONLY_REFRESH, and ENABLE_ICON_ASSISTANT opens the
     * assistant sheet and abandons the apply.
     */
    enum class AutoRestoreChoice {
        RESET,
        KEEP,
        ENABLE_ICON_ASSISTANT,
    }

    /**
     * Answers asked after a restore; USE_DEFAULT_ICONS falls to the empty branch in autoRestore,
     * so it triggers nothing more.
     */
    enum class ReplaceChoice {
        REPLACE_MANUALLY,
        USE_DEFAULT_ICONS,
        ENABLE_ICON_ASSISTANT,
    }

    /**
     * Returns the icon badged for the current user, or null. Example: an uninstalled package makes
     * getApplicationIcon throw NameNotFoundException, the branch yields null, and the method
     * returns before badging.
     */
    fun getIconForPackage(context: Context, packageName: String): Drawable? {
        val icon: Drawable? =
            if (packageName == "~dots~") {

                // The reserved name gets a built-in bordered drawable instead of a package lookup.
                BorderedIconDrawable(
                    context,
                    ContextCompat.getDrawable(this.context, R.drawable.ic_dots_icon_pack),
                    0,
                    ContextCompat.getColor(context, R.color.white),
                    26F / 36F
                )

            } else {
                try {
                    packageManager.getApplicationIcon(packageName)
                } catch (exception: PackageManager.NameNotFoundException) {
                    null
                }
            }

        // Both branches can yield null; the early return means badgeIcon only ever receives a
        // drawable.
        icon ?: return null

        return iconFactory.badgeIcon(icon, appConfig.getMyUserHandle(), true)
    }

    /**
     * Picks the IconRestorer mode, stores the pack and runs the restore. Assistant on:
     * IA_AUTO_REPLACE_AND_RESTORE when the pack is non-null, supports auto-replace and auto-apply
     * is on, otherwise IA_AUTO_RESTORE. Assistant off with no customized items:
     * RESET_ALL_CUSTOM_ICONS. Otherwise the user is asked. Returns false without touching the pack
     * when the question is dismissed or the assistant is chosen.
     */
    suspend fun applyIconPackPreview(screen: DockLayout, iconPack: IconPackInfo?): Boolean {
        var mode = IconRestorer.Mode.IA_AUTO_RESTORE
        val assistantEnabled = settingsState.assistantEnabled
        val customizedItems = settingsState.loadCustomizedItems()
        if (assistantEnabled) {
            if (iconPack != null && iconPack.supportsAutoReplace && settingsState.isAutoApplyEnabled()) {
                mode = IconRestorer.Mode.IA_AUTO_REPLACE_AND_RESTORE
            }
        } else if (customizedItems.isEmpty()) {
            mode = IconRestorer.Mode.RESET_ALL_CUSTOM_ICONS
        } else {
            mode = when (askAutoRestoreChoice(customizedItems)) {
                null -> return false
                AutoRestoreChoice.RESET -> IconRestorer.Mode.RESET_ALL_CUSTOM_ICONS
                AutoRestoreChoice.KEEP -> IconRestorer.Mode.ONLY_REFRESH
                AutoRestoreChoice.ENABLE_ICON_ASSISTANT -> {
                    showAssistantDialog(screen)
                    return false
                }
            }
        }
        // The pack is stored only once the mode is settled, so every early return above leaves the
        // current pack in place.
        iconPackManager.setIconPack(iconPack, false)
        return autoRestore(screen, mode)
    }

    /**
     * Precondition: at least one item, else IllegalArgumentException. The dialog may report no
     * answer (dismissed, so null) or one; more than one fails the second require.
     */
    suspend fun askAutoRestoreChoice(items: Collection<LauncherItem>): AutoRestoreChoice? {
        require(items.isNotEmpty())
        val choices: Collection<AutoRestoreChoice> = scope.collect(AutoRestoreChoiceDialog(items))
        require(choices.size <= 1)
        return if (choices.size == 1) choices.first() else null
    }

    suspend fun applyIconPack(screen: DockLayout, packName: String, activity: OverlayActivity): Boolean {
        // Read icon pack data to create a preview drawable.
        val data = withContext(Dispatchers.IO) {
            val info = iconPackManager.readIconPackInfo(packName, packageManager)
                ?: return@withContext null
            info to getIconForPackage(activity.gestureDetector, packName)
        }
        // An unreadable pack ends the flow with a generic error toast and false.
        if (data == null) {
            val context = activity.gestureDetector
            Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show()
            return false
        }
        val (info, preview) = data

        val result = scope.showDialog(
            placement = activity.overlayHelper,
            builder = IconPackPreviewDialog(info, preview)
        )
        // Only an explicit POSITIVE answer continues; a negative answer or a dismissal returns
        // false with the pack unchanged.
        if (result != DialogResult.POSITIVE) {
            return false
        }
        return applyIconPackPreview(screen, info)
    }

    /**
     * Shows progress, runs the restore, closes progress, then may ask a follow-up question. The
     * result is false only when the server exception is caught or the auto-replace result dialog
     * ends NEGATIVE. Example: auto-replace changes 5 icons and the result dialog is answered
     * NEGATIVE, so it returns false; with 0 changes no result dialog appears and it returns true.
     */
    suspend fun autoRestore(screen: DockLayout, mode: IconRestorer.Mode): Boolean {
        // Filled in by the progress dialog once it is shown.
        val progressDialog = Ref.ObjectRef<DialogHandle?>()
        scope.show(content = RestoreProgressDialog(mode, this, progressDialog))
        // Only ServerCannotBeReachedException is turned into false; any other exception propagates
        // to the caller.
        val success = try {
            val components = appComponent.components
            val changedCount = IconRestorer(
                mode,
                appComponent,
                components.database,
                components.itemRepository,
                components.appConfig,
                components.backupStore,
                components.iconRepository,
                components.customIconRepository,
                components.iconShapeManager,
                components.iconAssistantSettings
            ).restore()
            if (mode == IconRestorer.Mode.IA_AUTO_REPLACE_AND_RESTORE && changedCount != 0) {
                scope.showDialog(
                    builder = AutoReplaceResultDialog(this, changedCount, screen)
                ) != DialogResult.NEGATIVE
            } else {
                true
            }
        } catch (e: ServerCannotBeReachedException) {
            logger.showError(scope, "Couldn't Auto-replace icons")
            false
        }
        // Dismisses the progress dialog only if it has filled the holder by now; an empty holder
        // means there is nothing to dismiss.
        progressDialog.element?.let { scope.dismissDialog(it, false) }
        // After a failure, or after auto-replace (which already reported its result), the
        // follow-up question is skipped.
        if (!success || mode == IconRestorer.Mode.IA_AUTO_REPLACE_AND_RESTORE) {
            return success
        }
        val items = settingsState.getVisibleItems(false)
        if (items.isEmpty()) {
            return success
        }
        // The answer opens the icon settings screen or the assistant sheet; USE_DEFAULT_ICONS or a
        // dismissal (null) does nothing, and in every case the returned value is the restore
        // result.
        when (askReplaceChoice(items)) {
            ReplaceChoice.REPLACE_MANUALLY -> switchScreen(screen)
            ReplaceChoice.ENABLE_ICON_ASSISTANT -> showAssistantDialog(screen)
            else -> {}
        }
        return success
    }

    /**
     * Opens the icon-pack list with the installed packs, the customized-item count and the
     * remembered pack.
     */
    suspend fun refreshIcons(screen: DockLayout) {
        val packs = ArrayList(iconPackManager.loadInstalledPacks())
        val customizedCount = settingsState.getVisibleItems(true).size
        val currentPackName = Ref.ObjectRef<String?>()
        currentPackName.element = iconPackManager.rememberedIconPackPackage
        val currentPack = packs.firstOrNull { it.packageName == currentPackName.element }
        // A remembered pack missing from the installed list is cleared both in the manager and in
        // the holder, so the sheet starts with no pack selected.
        if (currentPack == null && currentPackName.element != null) {
            // The selected icon pack is no longer installed.
            iconPackManager.setIconPack(null)
            currentPackName.element = null
        }
        // The holder itself is handed to the sheet, not its current value.
        scope.showList(IconPackListSheet(this, currentPack, customizedCount, currentPackName, packs, screen))
    }

    /** The Change icon sheet's tile when nothing is suggested and the assistant is off: the assistant's sheet. */
    fun dismiss(screen: DockLayout) = showAssistantDialog(screen)

    /**
     * Builds the assistant sheet: a title, a message, three feature rows indexed 0 to 2, then
     * either an on/off switch or a feature preview with a negative button. Not suspending;
     * showList receives the builder block.
     */
    fun showAssistantDialog(screen: DockLayout) {
        scope.showList<Int> { val dialog = this
            dialog.setTitleRes(R.string.icon_assistant)
            dialog.addMessage(R.string.icon_assistant_feature_list_title)
            // Sized for the three feature rows; each row's icon takes the palette entry matching
            // its index.
            val palette = ColorPalette(3)
            dialog.addDivider()
            dialog.addFeatureItem(
                0,
                R.string.icon_assistant_feature_auto_restore_title,
                summaryRes = R.string.icon_assistant_feature_auto_restore_summary,
                icon = dialog.createFeatureIcon(R.drawable.ic_history_rounded_24, palette, 0),
                isNew = false
            )
            dialog.addFeatureItem(
                1,
                R.string.icon_assistant_feature_suggestions_title,
                summaryRes = R.string.icon_assistant_feature_suggestions_summary,
                icon = dialog.createFeatureIcon(R.drawable.ic_flash, palette, 1),
                isNew = false
            )
            dialog.addFeatureItem(
                2,
                title = dialog.context.getConcatenatedString(
                    R.string.concatenation_colon,
                    R.string.coming_soon,
                    R.string.icon_assistant_feature_auto_apply_title
                ),
                summaryRes = R.string.icon_assistant_feature_auto_apply_summary,
                icon = dialog.createFeatureIcon(R.drawable.ic_magic, palette, 2),
                isNew = false
            )

            // Read once when the sheet is built; later toggles do not update labels already on
            // screen.
            val isEnabled = settingsState.assistantEnabled
            val onEnable = EnableAssistantAction(this@IconAssistantController)
            val onToggle = AssistantToggleAction(this@IconAssistantController, screen)
            dialog.addDivider()
            // With the flag off the sheet shows a feature preview instead of the switch, but the
            // negative button can still act on the current state.
            if (featureFlags.isEnabled()) {
                dialog.addAssistantSwitch(isEnabled, onEnable, onToggle)
            } else {
                dialog.addDivider()
                val preview = featurePreviewManager.getFeaturePreview(false, NotificationSurface.FEATURE_PREVIEW)
                dialog.addFeaturePreview(preview.title, preview.summary, FeaturePreviewAction(preview))
                // Label follows the state read above: "disable" when enabled, "keep disabled"
                // otherwise.
                dialog.addNegativeButton(
                    if (isEnabled) R.string.button_disable else R.string.button_keep_disabled,
                    AssistantButtonAction(isEnabled, onToggle, onEnable)
                )
            }
        }
    }

    /**
     * Per-item picker; unlike refreshIcons it passes the remembered pack name as is, even when
     * that pack is no longer installed.
     */
    suspend fun showIconPackPicker(screen: DockLayout, item: LauncherItem) {
        val packs = ArrayList(iconPackManager.loadInstalledPacks())
        val currentPackName = iconPackManager.rememberedIconPackPackage
        scope.showList(IconPackPickerSheet(item, this, currentPackName, packs, screen))
    }

    /**
     * Opens the icon settings screen, built from services held in appServices.
     */
    fun switchScreen(screen: DockLayout) {
        val services = appServices
        screen.switchScreen(
            IconSettingsItem(
                this,
                services.iconCache,
                services.itemRepository,
                services.packageResolver,
                services.launcherApps
            )
        )
    }

    /**
     * Loads pack data off the main thread; only an AvailableIconSources result opens the
     * icon-source screen, and any other result falls back to the per-item pack picker.
     */
    suspend fun dispatchEvent(item: LauncherItem, screen: DockLayout) {
        val state = withContext(Dispatchers.Default) {
            iconPackManager.loadIconPackData()
        }
        if (state is AvailableIconSources) {
            val bundle = iconDialogs
            scope.register(
                IconSourceScreen(
                    item,
                    state,
                    this,
                    screen,
                    bundle.handler,
                    bundle.loader,
                    bundle.viewBinder,
                    bundle.storage,
                    bundle.settings,
                    bundle.presenter
                ),
                null
            )
            return
        }
        showIconPackPicker(screen, item)
    }

    /**
     * Same contract as askAutoRestoreChoice: non-empty input, null for no answer, and a failed
     * require for more than one; the dialog receives only the item count.
     */
    suspend fun askReplaceChoice(items: Collection<LauncherItem>): ReplaceChoice? {
        require(items.isNotEmpty())
        val count = items.size
        val choices: Collection<ReplaceChoice> = scope.collect(ReplaceChoiceDialog(count, this))
        require(choices.size <= 1)
        return if (choices.size == 1) choices.first() else null
    }

    /** The context the controller's sheets are built with. */
    internal fun sheetContext(): Context = context

    /** The remembered icon pack's package, or null for none. */
    internal fun currentPackName(): String? = iconPackManager.rememberedIconPackPackage

    /** The resources of the installed icon pack [packageName], or null when it cannot be read. */
    internal fun packResources(packageName: String): IconSource? = iconPackManager.createIconPackResources(packageName)

    /** Sets [icon] as [item]'s custom icon (null: its own icon again). */
    internal fun applyPackIcon(item: LauncherItem, icon: IconPackEntry?) {
        appComponent.applyIconAsync(item, icon)
    }

    /** Turns the assistant on or off; turning it on stores when (the icon upload sends the choices made since). */
    internal fun setAssistantEnabled(enabled: Boolean) {
        // The date is written only when enabling, so turning the assistant off keeps the last
        // enable time; both values go in one asynchronous apply().
        val editor = preferences.edit().putBoolean("dralalio.launcher.key.ICON_ASSISTANT_ENABLED", enabled)
        if (enabled) editor.putLong("dralalio.launcher.key.ICON_ASSISTANT_ENABLED_DATE", System.currentTimeMillis())
        editor.apply()
    }

    /** Runs [block] on the main thread in the controller's scope (the sheets' answers). */
    internal fun launch(block: suspend () -> Unit) {
        // Returns at once; the block runs later on the main thread and stops if backgroundScope is
        // cancelled.
        backgroundScope.launch(Dispatchers.Main) { block() }
    }
}
