package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import dralalio.launcher.R
import kotlin.jvm.internal.Ref

// The dialogs and sheets IconAssistantController shows, each the builder block of one
// DialogHelper call (show/showDialog take a DialogSpec block, showList/collect a sheet block).

@Suppress("UNCHECKED_CAST")
private fun iconOf(loader: suspend (Context) -> Drawable?): Function2<*, *, *> = loader as Function2<*, *, *>

/**
 * The icon assistant's introduction (ensureDefaultPack): its benefit and, while the feature is
 * on, a button that enables it; the caller counts a positive answer only with the feature on.
 */
class AssistantIntroDialog(
    private val isEnabled: Boolean,
    private val controller: IconAssistantController,
) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.icon_assistant)
        dialog.loadIcon(false, IconAssistantController.themedIconLoader(controller, R.drawable.ic_magic))
        dialog.setMessageRes(R.string.icon_assistant_benefit)
        dialog.addButton(if (isEnabled) R.string.button_enable else R.string.button_okay)
        dialog.setPositiveButton()
    }
}

/** Asks whether to apply the icon pack [info] (applyIconPack), showing its [preview] icon. */
class IconPackPreviewDialog(
    private val info: IconPackInfo,
    private val preview: Drawable?,
) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitle(info.label)
        preview?.let { dialog.setIcon(it, false) }
        dialog.addButton(R.string.icon_pack_apply)
        dialog.setPositiveButton()
    }
}

/** Tells how many icons the auto-replace changed. */
class AutoReplaceResultDialog(
    private val controller: IconAssistantController,
    private val changedCount: Int,
    private val screen: DockLayout,
) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.icon_assistant)
        dialog.setMessage(dialog.context.getString(R.string.icon_assistant_auto_replace_result, changedCount))
        dialog.addButton(R.string.button_okay)
    }
}

/** What to do with the custom icons of [items] when the icon pack changes. */
class AutoRestoreChoiceDialog(
    private val items: Collection<LauncherItem>,
) : (ListBuilder<IconAssistantController.AutoRestoreChoice>.Builder) -> Unit {
    override fun invoke(builder: ListBuilder<IconAssistantController.AutoRestoreChoice>.Builder) {
        builder.setTitleRes(R.string.icon_assistant_auto_restore_title)
        builder.addMessage(builder.context.getString(R.string.icon_assistant_auto_restore_message, items.size), false)
        builder.addChoice(IconAssistantController.AutoRestoreChoice.KEEP, R.string.icon_assistant_choice_keep)
        builder.addChoice(IconAssistantController.AutoRestoreChoice.RESET, R.string.icon_assistant_choice_reset)
        builder.addChoice(IconAssistantController.AutoRestoreChoice.ENABLE_ICON_ASSISTANT, R.string.icon_assistant_choice_enable)
    }
}

/** What to do about the [count] items the new pack has no icon for. */
class ReplaceChoiceDialog(
    private val count: Int,
    private val controller: IconAssistantController,
) : (ListBuilder<IconAssistantController.ReplaceChoice>.Builder) -> Unit {
    override fun invoke(builder: ListBuilder<IconAssistantController.ReplaceChoice>.Builder) {
        builder.setTitleRes(R.string.icon_assistant_replace_title)
        builder.addMessage(builder.context.getString(R.string.icon_assistant_replace_message, count), false)
        builder.addChoice(IconAssistantController.ReplaceChoice.REPLACE_MANUALLY, R.string.icon_assistant_choice_replace_manually)
        builder.addChoice(IconAssistantController.ReplaceChoice.USE_DEFAULT_ICONS, R.string.icon_assistant_choice_use_default)
        builder.addChoice(IconAssistantController.ReplaceChoice.ENABLE_ICON_ASSISTANT, R.string.icon_assistant_choice_enable)
    }
}

private fun <T> ListBuilder<T>.Builder.addChoice(id: T, titleRes: Int) {
    selection(4, id, context.getText(titleRes), null, null, null, false, true)
}

/**
 * The icon pack list (refreshIcons): no pack, each installed pack (the current one selected) and
 * a link to more packs; choosing a pack other than [currentPackName] applies it.
 */
class IconPackListSheet(
    private val controller: IconAssistantController,
    private val currentPack: IconPackInfo?,
    private val customizedCount: Int,
    private val currentPackName: Ref.ObjectRef<String?>,
    private val packs: List<IconPackInfo>,
    private val screen: DockLayout,
) : (ListBuilder<IconAssistantController.IconResult>.Builder) -> Unit {
    override fun invoke(builder: ListBuilder<IconAssistantController.IconResult>.Builder) {
        builder.setTitleRes(R.string.icon_pack)
        if (customizedCount > 0) {
            builder.addMessage(builder.context.getString(R.string.icon_pack_custom_icons_count, customizedCount), false)
        }
        val none = IconAssistantController.IconResult.ResetResult
        builder.selection(2, none, builder.context.getText(R.string.icon_pack_none), null,
            iconOf(IconAssistantController.themedIconLoader(controller, R.drawable.ic_block_white_24dp)), null, false, true)
        var selected: IconAssistantController.IconResult = none
        for (pack in packs) {
            val choice = IconAssistantController.IconResult.ChoiceResult(pack)
            if (pack == currentPack) selected = choice
            builder.selection(2, choice, pack.label, null,
                iconOf(IconAssistantController.iconPackLoader(controller, pack.packageName)), null, false, true)
        }
        builder.selection(4, IconAssistantController.IconResult.EmptyResult,
            builder.context.getText(R.string.dialog_title_get_more_icon_packs), null,
            iconOf(IconAssistantController.themedIconLoader(controller, R.drawable.ic_get_app_24dp)), VisibilityToggleAction(controller), false, true)
        builder.markSelected(selected)
        builder.multiSelectionCallback = { _, results ->
            when (val result = results.firstOrNull()) {
                is IconAssistantController.IconResult.ChoiceResult ->
                    if (result.choice?.packageName != currentPackName.element) {
                        controller.launch { controller.applyIconPackPreview(screen, result.choice) }
                    }
                IconAssistantController.IconResult.ResetResult ->
                    if (currentPackName.element != null) {
                        controller.launch { controller.applyIconPackPreview(screen, null) }
                    }
                else -> {}
            }
            Unit
        }
    }
}

/** The assistant sheet's "keep" answer: the setting stays as it is. */
class EnableAssistantAction(private val controller: IconAssistantController) : () -> Unit {
    override fun invoke() {}
}

/** Turns the icon assistant on or off from its sheet. */
class AssistantToggleAction(
    private val controller: IconAssistantController,
    private val screen: DockLayout,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        controller.setAssistantEnabled(enabled)
    }
}

/** The sheet's secondary button: "disable" turns the assistant off, "keep disabled" keeps it. */
class AssistantButtonAction(
    private val isEnabled: Boolean,
    private val onToggle: (Boolean) -> Unit,
    private val onEnable: () -> Unit,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (isEnabled) onToggle(false) else onEnable()
    }
}

/** Opens the Pro preview of the icon assistant. */
class FeaturePreviewAction(private val preview: FeaturePreviewManager.FeaturePreview) : (View) -> Unit {
    override fun invoke(view: View) {
        preview.clickListener.onClick(view)
    }
}

/** The icon assistant sheet's rows (IconAssistantController.showAssistantDialog). */
fun <T> ListBuilder<T>.Builder.createFeatureIcon(iconRes: Int, palette: GradientColors, index: Int): Function2<*, *, *> =
    createTileFactory(iconRes, palette, index)

/** A feature row: [title] (or [titleRes]), [summaryRes] and [icon]. [isNew] has no mark in the sheet. */
fun <T> ListBuilder<T>.Builder.addFeatureItem(
    id: T,
    titleRes: Int = 0,
    title: CharSequence = context.getText(titleRes),
    summaryRes: Int,
    icon: Function2<*, *, *>,
    isNew: Boolean,
) {
    selection(4, id, title, context.getText(summaryRes), icon, null, false, true)
}

/** Enable/keep and disable buttons of the assistant ([onEnable] is the keep answer). */
fun <T> ListBuilder<T>.Builder.addAssistantSwitch(isEnabled: Boolean, onEnable: () -> Unit, onToggle: (Boolean) -> Unit) {
    addEnableToggle(isEnabled, onEnable, onToggle)
}

/** The Pro preview of the feature as a button. */
fun <T> ListBuilder<T>.Builder.addFeaturePreview(title: CharSequence, summary: CharSequence?, onClick: (View) -> Unit) {
    addButton(title, summary, onClick)
}

/** [format] (a string resource) filled with [parts]: string resources (Int) or texts. */
fun Context.getConcatenatedString(format: Int, vararg parts: Any): String =
    getString(format, *parts.map { if (it is Int) getString(it) else it.toString() }.toTypedArray())
