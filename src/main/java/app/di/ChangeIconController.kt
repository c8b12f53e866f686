/*
 * Runs a dialog for changing one app's icon. At construction it builds a tile adapter, loads the
 * given tiles, and puts first a section for the current item, whose click clears the custom icon,
 * and then a spacer. onStart loads suggestions in a coroutine and shows them as tiles. If the
 * server can't be reached, it adds an error section instead. Every choice, including clearing,
 * goes through onClickOnSuggestion, which stores the icon and closes the dialog.
 */
package app.di

import dralalio.launcher.R
import dralalio.launcher.util.ServerCannotBeReachedException
import kotlinx.coroutines.launch
import app.di.TileController.Section

class ChangeIconController(
  host: PresenterHost,
  iconState: IconPickerState,
  assistant: IconAssistantController,
  featureFlags: ComponentScope.FeatureFlags,
  dockLayout: ChangeIconDeps,
  list: List<TileSheetAdapter.TileItem>
) : BaseDialogController<IconPickerState>(host, iconState, featureFlags, host.getGestureDetector().getString(R.string.change_app_icon, iconState.item.description)) {
	val adapter: TileSheetAdapter

	init {
		val context = context
		val scope = scope
		adapter = TileSheetAdapter(context, scope, assistant, dockLayout.navigateToNext, dockLayout.animation, dockLayout.currentScreen, dockLayout.onSelectionChanged, dockLayout.screenState, dockLayout.onSessionChanged, dockLayout.presenter)
		recyclerView.setAdapter(adapter)
		adapter.sheetItems.setData(list)
		val item = iconState.item
		// Choosing this entry removes the custom icon
		val clearIcon = { onClickOnSuggestion(null) }
		adapter.tileController.items.setItems(listOf(Section.AppSection(0, adapter.tileSize, item, clearIcon), Section.Spacer(1)))
	}

	override fun onStart() {
		super.onStart()
		scope.launch {
			try {
				val icons = state.loadSuggestions()
				// Each suggestion tile calls back into onClickOnSuggestion with its icon.
				adapter.setTiles(state.tileStore, icons, this@ChangeIconController::onClickOnSuggestion)
			} catch (e: ServerCannotBeReachedException) {
				with(adapter) {
					// Clicking the error tile reopens the sheet and sets the container's tiles
					// again; container must be non-null by then.
					tileController.items.addItem(Section.Error(tileController.items.onClick, loadTintedDrawable(R.drawable.ic_no_internet_connection)) {
						adapter.openSheet()
						adapter.container!!.setTiles()
					})
				}
			}
		}
	}

	fun onClickOnSuggestion(icon: DrawableCustomIcon?) {
		val state = state
		// Passing null stores no custom icon, then the pending choice is dropped before
		// dismissing.
		state.iconStore.setIcon(state.item, icon)
		state.pendingIcon = null
		dismiss()
	}
}
