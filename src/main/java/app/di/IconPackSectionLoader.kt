/*
 * Builds the three tiles of the icon pack section: a scroller, a tile showing the configured icon
 * pack, and a "more icon packs" tile.
 */
package app.di

import dralalio.launcher.R
import kotlinx.coroutines.launch

suspend fun loadIconPackSection(host: PresenterHost, model: IconPackModel): List<TileSheetAdapter.TileItem?> {
    // The object returned here is the context used for string and icon lookups below.
    val context = host.getGestureDetector()
    return listOf<TileSheetAdapter.TileItem>(
        TileSheetAdapter.ScrollerItem(),
        TileSheetAdapter.ActionItem(
            model.userManager.getLabel(),
            model.assistant.getIconForPackage(context, model.settings.iconPackage),
            { _ ->
                model.pending = null
                // Tapping the current pack clears pending, then has the host redraw from slots and
                // the stored selection.
                model.host.update(model.slots, model.settings.selection)
            },
            1,
        ),
        TileSheetAdapter.ActionItem(
            context.getString(R.string.more_icon_packs),
            ThemedIconLoader.load(R.drawable.ic_expand_more_24dp, model.assistant, context),
            { _ ->
                model.scope.launch(block = LauncherSetupCoroutine(model, null))
            },
            2,
        ),
    )
}
