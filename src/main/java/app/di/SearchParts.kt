package app.di

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import dralalio.launcher.R
import ninja.sesame.lib.bridge.v1.SearchResults

/*
 * What the search screen (SearchSuggestProvider) builds its list from, written from its calls.
 * The first-commit loaders of its full list (unbuilt SearchSuggestionsLoader: history, folders,
 * Sesame shortcuts and quick searches; SearchHintLoader: the hints shown before typing) need the
 * search history store and the Sesame bridge, which are not in the tree; here the list holds the
 * matching apps, ordered as findMatch's IndexedMatch orders them.
 */

/** The installed apps whose label holds [query], those matching nearer the label's start first. */
@Suppress("UNUSED_PARAMETER")
fun SearchSuggestProvider.searchAppResults(query: String, results: SearchResults?): List<ListItem2> {
    val wanted = searchContext.format(query)
    return shortcutStore.getAppShortcuts()
        .mapNotNull { SearchSuggestProvider.findMatch(this, it, wanted, wanted.contains(' ')) }
        .sorted()
        .map { AppListItem(0, it.text) }
}

/** Before anything is typed: the apps launched in the last three days, most recent first, at most five. */
fun SearchSuggestProvider.loadDefaultItems(): List<ListItem2> =
    dispatcher.usageHistory.getRecentIds(System.currentTimeMillis() - 259_200_000L, 5)
        .mapNotNull { shortcutStore.getAppShortcut(it, true) }
        .map { AppListItem(0, it) }

private val labels = LabelFormatter()

/** Whether every word of [query] stands in [title] (both in their search form). */
internal fun containsText(title: String, query: String): Boolean {
    val text = labels.format(title)
    return query.split(' ').filter { it.isNotEmpty() }.all { text.contains(it) }
}

/** Where [query] starts in [title] (both in their search form), -1 when it is not in it. */
internal fun indexOf(title: String, query: String): Int = labels.format(title).indexOf(query)

/** The row that searches the web for the typed query (ACTION_WEB_SEARCH). */
class SearchWebItem(private val context: Context, private val provider: SearchSuggestProvider) : ListItem2(0, IdGenerator.nextId()) {
    override fun onUpdate(item: TileViewHolder) {
        item as MessageHolder
        item.headerTextView.text = context.getString(R.string.search_web, provider.query)
        item.showDrawable(TintableDrawable(context, R.drawable.ic_public_24dp), false)
    }

    override fun onClick(actionContext: LauncherComponent, item: TileViewHolder, view: View) {
        val intent = Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, provider.query)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show()
        }
    }
}

/** The history of searches, from [source] on (SearchSuggestProvider makes a new one when it is reset). */
class SearchHistory(@JvmField val source: Long)

/** Where a search history starts: now. */
object SearchHistorySource {
    fun current(): Long = System.currentTimeMillis()
}

/** A header row of the search list (view type 8, a section header) with [data]'s text. */
class WebHeaderItem(@JvmField val data: HeaderData) : ListItem2(8, IdGenerator.nextId()) {
    override fun onUpdate(item: TileViewHolder) {
        (item as TextTileHolder).textView.text = data.text
    }
}

class HeaderData(@JvmField val drawable: Drawable, @JvmField val text: String)

/*
 * The result sources the search screen keeps (apps of the app index, web suggestions, Sesame and
 * contact shortcuts): their answers are read only by the unbuilt loaders, so only what the screen
 * builds them with is written.
 */

class AppResultsListener(@JvmField val provider: SearchSuggestProvider)

class AppResults(context: Context, preferences: IconShapeManager, appIndex: Delayable, listener: AppResultsListener)

class WebSuggestProvider(context: Context, preferences: IconShapeManager, themeProvider: CoinFlipSettings)

class ShortcutResultsListener(@JvmField val provider: SearchSuggestProvider)

class ShortcutResults(context: Context, preferences: IconShapeManager, contactsProvider: PermissionManager2, job: kotlinx.coroutines.Job?, listener: ShortcutResultsListener)
