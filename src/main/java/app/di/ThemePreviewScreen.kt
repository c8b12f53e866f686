/*
 * Shows a live preview of one desktop icon inside a settings screen. The init coroutine loads the
 * repository's current record into previewBitmap, and refreshIcons then renders its icon off the
 * main thread into previewDrawable. updatePreview binds both into a holder with a background,
 * label colour and shadow taken from the chosen theme and night mode. Preference changes either
 * just rebind the preview or render the icon again first. Nothing appears until previewBitmap is
 * set, because every path returns early while it is null.
 */
package app.di

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import app.di.MessageHolder as IconViewHolder
import dralalio.launcher.R
import dralalio.launcher.ui.RoundedImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThemePreviewScreen(
    context: LauncherContext,
    parent: SettingsScreen.ChildNode,
    private val preferences: SharedPreferences,
    private val repository: CacheKeyMapper,
    private val settingsFlow: CoinFlipSettings,
    private val themePreferences: IconShapeManager,
    private val styleProvider: Analytics,
    private val themeSettings: WallpaperController
) : SettingsScreen(
    context,
    parent,
    R.layout.settings_screen_look
), FeedContainer, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The preview group is looked up inside the hsi_preview_container frame, not across the whole
     * screen view.
     */
    private val previewContainer: ViewGroup = screenView
        .findViewById<FrameLayout>(R.id.hsi_preview_container)
        .findViewById(R.id.hsi_preview)
    private val previewBackground: RoundedImageView = screenView
        .findViewById(R.id.hsi_preview_background)

    /**
     * Null until the init coroutine finds a current record; if none exists it stays null and the
     * preview is never drawn.
     */
    private var previewBitmap: AppShortcut? = null
    /**
     * Filled by loadIcons; stays null before the first render or when the shortcut's activity
     * can't be resolved, and is passed to the binder as it is.
     */
    private var previewDrawable: Drawable? = null

    init {
        // Paired with the unregister call in animateDismiss.
        repository.register(this)

        preferences.registerOnSharedPreferenceChangeListener(this)

        // Update the parent screen on every settings change after the initial one
        scope.launch {
            // drop(1) skips the first emitted value, so the parent layout is updated only for
            // later settings changes.
            settingsFlow.observe().drop(1).collect {
                context.currentLayout().update(parent)
            }
        }

        // The record is fetched on Main, and refreshIcons runs only after previewBitmap has been
        // assigned, so the icon load sees it.
        context.getActivity().lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                val appShortcut = repository.currentRecord()?.let {
                    repository.loadBitmap(it.rowId, true)
                }
                previewBitmap = appShortcut
            }
            refreshIcons()
        }
    }

    override fun animateDismiss() {
        // Unregisters before the superclass dismiss runs.
        repository.unregister(this)
        super.animateDismiss()
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        // Label, text-mode and size keys only rebind. Icon pack and shape keys render the icon
        // again, and that path ends in updatePreview too. Any other key is ignored.
        when (key) {
            "dralalio.launcher.key.DARK_TEXT_MODE",
            "dralalio.launcher.key.HIDE_DESKTOP_LABELS",
            "dralalio.launcher.key.ICON_SIZE_PERCENTAGE" -> {
                scope.launch {
                    updatePreview()
                }
            }
            "dralalio.launcher.key.ICON_PACK_PACKAGE",
            "dralalio.launcher.key.ICON_SHAPE" -> {
                scope.launch {
                    refreshIcons()
                }
            }
        }
    }


    fun updatePreview() {
        // Check if preview is available
        val appShortcut = previewBitmap ?: return

        // Build preview theme, use themeStyle
        val theme = ContextThemeWrapper(context, themeSettings.themeStyleRes())
        val nightMode = themeSettings.isDarkMode()

        // Override the night mode of the current configuration
        val config = Configuration()
        val configNightMode = if (nightMode) Configuration.UI_MODE_NIGHT_YES
        else Configuration.UI_MODE_NIGHT_NO
        // Copying the current configuration first means only the night bits differ in the
        // override.
        config.setTo(context.resources.configuration)
        // Clears the night bits and ORs in the wanted mode; e.g. uiMode 0x11 (normal, night no)
        // with dark mode gives 0x11 and not 0x30 = 0x01, then 0x01 or 0x20 = 0x21.
        config.uiMode = configNightMode or (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
        // The override must be applied before the wrapper's resources are first used, so it comes
        // before getDrawable.
        theme.applyOverrideConfiguration(config)

        // Get the preview background from the preview theme context
        val background = AppCompatResources.getDrawable(theme, R.drawable.hsi_preview_background)
        previewBackground.setImageDrawable(background)

        // Set up a holder for the icon view
        val holder = IconViewHolder(
            PreviewTransitionListener(),
            previewContainer,
            2,
            true
        )

        // Animate the changes made by binding
        TransitionManager.beginDelayedTransition(previewContainer)

        // Bind shortcut to icon view holder
        val layoutNode = LabelBinderImpl(appShortcut, previewDrawable)
        // The hide-labels flag, false by default, is set before applyVisibility so the binding
        // sees it.
        layoutNode.setPinned(preferences.getBoolean("dralalio.launcher.key.HIDE_DESKTOP_LABELS", false))
        layoutNode.applyVisibility(holder)

        // Set text color
        val textColor = theme.getColorAttr(R.attr.textColorOnWallpaper)
        holder.headerTextView.setTextColor(textColor)
        val shadowRadius = theme.getDimen(android.R.attr.shadowRadius)
        val shadowDx = theme.getDimen(android.R.attr.shadowDx)
        val shadowDy = theme.getDimen(android.R.attr.shadowDy)
        val shadowColor = theme.getColorAttr(R.attr.shadowColorOnWallpaper)
        holder.headerTextView.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }

    private fun refreshIcons() {
        // Copied to a local so the non-null value is captured for the launched coroutine.
        val next = previewBitmap
        if (next != null) {
            scope.launch {
                loadIcons(next)
            }
        }
    }

    /**
     * Draws [item]'s icon as the icons are drawn now (icon pack, shape, reshaping of legacy icons)
     * and shows the preview again with it.
     */
    private suspend fun loadIcons(item: AppShortcut) {
        // Resolution, icon drawing and decoding run on IO; the result is null if the activity
        // isn't resolved or no bytes come back.
        previewDrawable = withContext(Dispatchers.IO) {
            styleProvider.resolveActivity(item.packageTarget)?.let { info ->
                themePreferences.getOrCreateIconCache().getActivityIcon(info,
                    themePreferences.getCurrentIconPackBitmapSource(), null, themePreferences.isReshapeNonAdaptiveIcons())
            }?.bytes?.let { BitmapDrawable(context.resources, BitmapFactory.decodeByteArray(it, 0, it.size)) }
        }
        updatePreview()
    }

    /**
     * Empty click handlers keep the preview icon inert.
     */
    class PreviewTransitionListener : TransitionListener {
        override fun bindClick(view: TileViewHolder, iconView: View) {}
        override fun bindLongClick(view: TileViewHolder, iconView: View) {}
    }

    override fun onChildrenChanged(
        currentPackages: Set<LauncherItem>,
        addedPackages: Set<LauncherItem>,
        removedPackages: Set<LauncherItem>
    ) {
        // Rebinds with the existing drawable without rendering the icon again.
        updatePreview()
    }
}
