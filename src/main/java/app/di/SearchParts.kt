package app.di

import android.Manifest
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.Toast
import dralalio.launcher.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import ninja.sesame.lib.bridge.v1.SearchResults

/*
 * What the search screen (SearchSuggestProvider) builds its list with, written from its calls. Its
 * two lists are the first-commit loaders: SearchSuggestionsLoader for a typed query, SearchHintLoader
 * before anything is typed.
 */

/** The list for a typed [query] (SearchSuggestionsLoader): the matching apps, then the hidden ones, then Sesame's. */
suspend fun SearchSuggestProvider.searchAppResults(query: String, results: SearchResults?): List<ListItem2> =
    coroutineScope { SearchSuggestionsLoader(this@searchAppResults, query, results, null).runIn(this) }

/** The list before anything is typed (SearchHintLoader): the hints. */
suspend fun SearchSuggestProvider.loadDefaultItems(): List<ListItem2> =
    coroutineScope { SearchHintLoader(this@loadDefaultItems, null).runIn(this) }

/** Runs a coroutine body written as a (scope, continuation) function in [scope]. */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> Function2<Any?, Any?, Any?>.runIn(scope: CoroutineScope): T =
    (this as suspend CoroutineScope.() -> T).invoke(scope)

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

/**
 * The top row of both search lists (a padding row, view type 1); SearchSuggestProvider makes a new
 * one, under a new id, each time the search is opened again.
 */
class SearchHistory(id: Long) : ListItem2(1, id) {
    override fun onUpdate(item: TileViewHolder) {
    }
}

/** The id of a new search list's top row. */
object SearchHistorySource {
    fun current(): Long = IdGenerator.nextId()
}

/** A header row of the search list (view type 8, a section header) with [data]'s text. */
class WebHeaderItem(@JvmField val data: HeaderData) : ListItem2(8, IdGenerator.nextId()) {
    override fun onUpdate(item: TileViewHolder) {
        (item as TextTileHolder).textView.text = data.text
    }
}

class HeaderData(@JvmField val drawable: Drawable, @JvmField val text: String)

/*
 * The result sources the search screen keeps (apps of the app index, web suggestions): nothing
 * reads their answers, so only what the screen builds them with is written. The contacts
 * (ShortcutResults) are listed for a typed query.
 */

class AppResultsListener(@JvmField val provider: SearchSuggestProvider)

class AppResults(context: Context, preferences: IconShapeManager, appIndex: Delayable, listener: AppResultsListener)

class WebSuggestProvider(context: Context, preferences: IconShapeManager, themeProvider: CoinFlipSettings)

/** The contacts the search lists changed (the contacts permission was answered): the search lists them again. */
class ShortcutResultsListener(@JvmField val provider: SearchSuggestProvider) : () -> Unit {
    override fun invoke() = provider.launchSync()
}

/**
 * The contacts whose name holds the typed query, from the system's contacts provider. Without the
 * contacts permission ([contactsProvider] asks for it) the one row is the one that asks for it
 * (ContactsPermissionItem); once it is answered, [listener] has the search list them again.
 */
class ShortcutResults(
    private val context: Context,
    private val preferences: IconShapeManager,
    private val contactsProvider: PermissionManager2,
    @Suppress("UNUSED_PARAMETER") job: kotlinx.coroutines.Job?,
    private val listener: ShortcutResultsListener,
) {
    fun search(query: String): List<ListItem2> {
        if (!contactsProvider.isPermissionGranted(Manifest.permission.READ_CONTACTS)) {
            val scope = listener.provider.getScope() ?: return emptyList()
            return listOf(ContactsPermissionItem(context, preferences, contactsProvider, scope, listener))
        }
        val contacts = mutableListOf<ListItem2>()
        val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(query))
        val columns = arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME_PRIMARY)
        context.contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(2) ?: continue
                contacts.add(ContactItem(name, ContactsContract.Contacts.getLookupUri(cursor.getLong(0), cursor.getString(1)), context, preferences))
            }
        }
        return contacts
    }
}

/** A contact found by the search: its name; a tap opens it in the contacts app. */
class ContactItem(name: String, private val contact: Uri, context: Context, preferences: IconShapeManager) :
    IconTextItem(name, null, R.drawable.ic_person, context = context, iconShapeManager = preferences) {
    override fun onAction(launcher: LauncherComponent, holder: TileViewHolder, view: View) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, contact).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * One of Sesame's quick searches for the typed query (SearchSuggestionsLoader adds at most three): a
 * search row for [query] whose icon, when shown, takes the search settings' tint.
 */
class QuickSearchItem(
    provider: SearchSuggestProvider,
    query: SearchQuery,
    type: Int,
    private val tintColor: Int,
    private val tintMode: PorterDuff.Mode?,
    private val showIcon: Boolean,
) : SearchItem(provider.context, query, type) {
    override fun bind(viewHolder: TileViewHolder) {
        super.bind(viewHolder)
        val icon = (viewHolder as MessageHolder).iconImageView
        icon.visibility = if (showIcon) View.VISIBLE else View.GONE
        if (tintMode != null) icon.setColorFilter(tintColor, tintMode) else icon.clearColorFilter()
    }
}
