/*
 * Shows items one at a time in a view: each cycle sets the title to an item's description and the
 * icon to a drawable for its color. Items are fetched once on Dispatchers.Default; an empty list
 * returns at once. The loop never exits.
 */
package app.di

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class CarouselAnimator(
	private val actionScope: ActionScope,
	private val view: View,
	private val titleView: TextView,
	private val iconView: ImageView,
	private val dataSource: IconAssistantController,
) {
	private class ItemListFetcher(
		private val appIconDataSource: IconAssistantController,
	) {
		suspend fun fetch(): List<ItemContent> {
			val headerImage = appIconDataSource.iconFactory.sourceRecord()
			val appItem = headerImage?.let { record ->
				appIconDataSource.iconFactory.lookup(rowId = record.rowId, true)
			}
			// A record from the source, when present, is looked up and put first.
			return buildList {
				if (appItem != null) {
					add(appItem)
				}
				addAll(toItemList(appIconDataSource.iconChooser.items().collectItems()))
			}
		}
	}

	private var items: List<ItemContent> = emptyList()
	private var adapter: DotsIconDrawable? = null
    private var index = 0

	suspend fun run() {
		items = withContext(Dispatchers.Default) { ItemListFetcher(dataSource).fetch() }
		if (items.isEmpty()) return
		
		adapter = DotsIconDrawable(actionScope.items)

        index = 0
		delay(600L)
		while (true) {
			ViewAnimations.resetAlpha(view, animated = 300L)
			// Modulo wraps around: with 3 items, index 4 shows item 1.
			val it = items[index % items.size]
			titleView.text = it.description
			// A priority of 0 falls back to grey; any other value is the color.
			val color = if (it.priority != 0) it.priority else adapter!!.context.getColor(R.color.grey_600)
			iconView.setImageDrawable(adapter!!.iconFor(color))
			++index
			delay(1200L)
			// Wait for the fade animation to finish before the next pause
			ViewAnimations.fadeIn(view, animated = 250L).awaitEnd()
			delay(600L)
		}
	}
}
