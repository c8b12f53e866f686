package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope

/**
 * The icon choice for [item] while an icon pack is set (IconAssistantController.dispatchEvent):
 * the icons of the current pack that the assistant matches to the item, its own icon again
 * (when it has a custom one), the search in the pack, and the other icon packs. The first-commit
 * sheet for this (ChangeIconController with IconPickerState) is in src/unbuilt; this is the list
 * sheet form of it.
 */
class IconSourceScreen private constructor(
    private val item: LauncherItem,
    private val iconPackData: IconPackData,
    private val controller: IconAssistantController,
    private val screen: DockLayout,
    featureFlags: ComponentScope.FeatureFlags,
    private val loader: ComponentLoader,
    private val settings: IconAssistantSettings,
    private val viewModel: IconPackViewModel,
    private val iconShapeManager: IconShapeManager,
    private val scope: CoroutineScope,
    private val block: Block,
) : ListBuilder<Any>(controller.sheetContext(), featureFlags, block) {

    constructor(
        item: LauncherItem,
        iconPackData: IconPackData,
        controller: IconAssistantController,
        screen: DockLayout,
        featureFlags: ComponentScope.FeatureFlags,
        loader: ComponentLoader,
        settings: IconAssistantSettings,
        viewModel: IconPackViewModel,
        iconShapeManager: IconShapeManager,
        scope: CoroutineScope,
    ) : this(item, iconPackData, controller, screen, featureFlags, loader, settings, viewModel, iconShapeManager, scope, Block())

    /** The pack icons matched to the item, loaded before the sheet is shown. */
    private var suggestions: Collection<PinnedItem> = emptyList()

    init {
        block.owner = this
    }

    override suspend fun createPresenter(host: PresenterHost): ComponentScope<out AbstractController> {
        suggestions = settings.applyToItem(item, iconPackData)
        return super.createPresenter(host)
    }

    private fun fill(builder: ListBuilder<Any>.Builder) {
        builder.title = builder.context.getString(R.string.change_app_icon, item.description)
        if (item.hasTimestamp()) {
            builder.selection(4, RESET, builder.context.getText(R.string.edit_reset_icon), null,
                loaderOf(IconAssistantController.themedIconLoader(controller, R.drawable.ic_replay_24dp)), null, false, true)
        }
        for (icon in suggestions) {
            builder.selection(4, icon, icon.iconName, null,
                loaderOf { _ -> iconShapeManager.loadPackIcon(icon) }, null, false, true)
        }
        val pack = iconPackData.iconPack.resourceHolder
        builder.selection(4, SEARCH, builder.context.getString(R.string.icon_source_search_pack), null,
            loaderOf(IconAssistantController.iconPackLoader(controller, pack.packageName)), null, false, true)
        builder.selection(4, OTHER_PACKS, builder.context.getText(R.string.icon_pack), null,
            loaderOf(IconAssistantController.themedIconLoader(controller, R.drawable.ic_get_app_24dp)), null, false, true)
        builder.multiSelectionCallback = { _, results ->
            when (val result = results.firstOrNull()) {
                is PinnedItem -> viewModel.applyIconAsync(item, result)
                RESET -> viewModel.applyIconAsync(item, null)
                SEARCH -> screen.dispatchEvent(item, pack)
                OTHER_PACKS -> controller.launch { controller.showIconPackPicker(screen, item) }
                else -> {}
            }
            Unit
        }
    }

    /** Builds the sheet of the screen it is given once that exists (the super call needs it first). */
    private class Block : (ListBuilder<Any>.Builder) -> Unit {
        var owner: IconSourceScreen? = null

        override fun invoke(builder: ListBuilder<Any>.Builder) {
            owner?.fill(builder)
        }
    }

    private companion object {
        val RESET = Any()
        val SEARCH = Any()
        val OTHER_PACKS = Any()

        @Suppress("UNCHECKED_CAST")
        fun loaderOf(loader: suspend (Context) -> Drawable?): Function2<*, *, *> = loader as Function2<*, *, *>
    }
}
