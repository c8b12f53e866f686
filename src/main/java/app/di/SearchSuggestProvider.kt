/*
 * Builds the search section's result list from the current query. onQueryChanged stores the new
 * text and schedules a sync, and performSync then builds the list. With an empty query it returns
 * the default items loaded on the IO dispatcher. Otherwise it may pause briefly during typing. It
 * then joins app matches, contact or shortcut rows, default items and, for queries longer than one
 * trimmed character, a web search row. onComplete takes external SearchResults, keeps them in
 * lastResults and relaunches the sync so the next search can use them. cancelPendingJob logs a
 * search event and clears both query fields.
 */
package app.di

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.LruCache
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ninja.sesame.lib.bridge.v1.SearchResults
import ninja.sesame.lib.bridge.v1.SuggestOnComplete
import kotlin.math.abs
import app.di.AbstractDeferredSync as SearchSection
import app.di.ActivityHooks as ConflictResolver
import app.di.AnalyticsLogger as Analytics
import app.di.AppSettings as SearchSettings
import app.di.AppUpdater as AppsProvider
import app.di.CacheKeyMapper as BackupStore
import app.di.Clock2 as DefaultLauncherChecker
import app.di.CoinFlipSettings as ThemeProvider
import app.di.Delayable as ServiceDefinitionO
import app.di.HomeMode as SessionState
import app.di.LabelFormatter as ImageLoader
import app.di.PermissionManager2 as ConfigSource
import app.di.Screen as SectionHost
import app.di.SyncResult as SectionContent
import app.di.TintableDrawable as ResourceIconDrawable

class SearchSuggestProvider(
    host: SectionHost,
    entityDao: SectionHost.Payload,
    themeProvider: ThemeProvider,
    @JvmField
    val settings: SearchSettings,
    @JvmField
    val searchContext: ImageLoader,
    @JvmField
    val dispatcher: SevenDependencyService,
    @JvmField
    val historyStore: FileIndex,
    @JvmField
    val shortcutStore: BackupStore,
    val analytics: Analytics,
    val launcher: ConflictResolver,
    val database: Database,
    val toolbar: PreferencesFourService,
    val appIndex: ServiceDefinitionO,
    val historyRepo: DefaultLauncherChecker,
    val preferences: IconShapeManager,
    val appsProvider: AppsProvider,
    val contactsProvider: ConfigSource,
) : SearchSection(entityDao, SessionState.SEARCH, intArrayOf(9), owner = host), SuggestOnComplete, SearchQueryHolder {
    /**
     * The latest SearchResults accepted by onComplete; performSync copies it into a local first,
     * so one search run always uses a single snapshot.
     */
    private var lastResults: SearchResults? = null

    @JvmField
    var searchIcon: Drawable = ResourceIconDrawable(context, R.drawable.ic_keyboard)
    var query = ""

    /**
     * Holds the query text from before the latest change; delayForTyping uses it only to measure
     * how much the length changed.
     */
    private var previousQuery = ""
    @JvmField
    var searchHistory = SearchHistory(SearchHistorySource.current())
    private var defaultItems: List<ListItem2> = emptyList()

    /**
     * Sorts ascending by match position, so a title matching at index 0 comes before one matching
     * at index 4.
     */
    class IndexedMatch(@JvmField val text: LauncherItem, val position: Int) : Comparable<IndexedMatch> {
        override fun compareTo(other: IndexedMatch): Int = position - other.position
    }

    private val webHeader = lazy {
        WebHeaderItem(HeaderData(
            drawable = ColorDrawable(android.graphics.Color.TRANSPARENT),
            text = context.getString(R.string.web_suggestions_header)
        ))
    }

    private val appResults = lazy {
        AppResults(context, preferences, appIndex, AppResultsListener(this))
    }

    private val resultCache = LruCache<String, Any>(40)

    private val webSuggestProvider = WebSuggestProvider(context, preferences, themeProvider)

    private val shortcutResults = lazy {
        ShortcutResults(context, preferences, contactsProvider, job, ShortcutResultsListener(this))
    }

    override fun getIcon(): Drawable = searchIcon

    override fun getToolbarState(): ToolbarState = ToolbarState(query, true)

    /**
     * The query is read once into q, so every step of this run sees the same text even if
     * onQueryChanged runs in the meantime.
     */
    override suspend fun performSync(): SectionContent {
        val q = query

        if (q.isEmpty()) {
            val results = withContext(Dispatchers.IO) { loadDefaultItems() }
            return SectionContent(results, emptyList())
        }

        // The pause comes before any search work, so a query that is replaced during the delay
        // does no app or contact lookups first.
        delayForTyping(q, previousQuery)

        val currentResults = lastResults
        val result = mutableListOf<ListItem2>()

        withContext(Dispatchers.IO) { searchAppResults(q, currentResults) }
            .let { result.addAll(it) }

        // The contacts matching the query, or the row that asks for the contacts permission.
        withContext(Dispatchers.IO) { shortcutResults.value.search(q) }
            .let { result.addAll(it) }

        result.addAll(defaultItems)

        // The check trims the query, so " a " counts as one character and gets no web row.
        if (!isSingleCharQuery()) {
            result.add(SearchWebItem(context, this))
        }

        return SectionContent(result, emptyList())
    }

    override fun refresh() {
        // The history is rebuilt from the current source before the parent refresh runs.
        searchHistory = SearchHistory(SearchHistorySource.current())
        super.refresh()
    }

    override fun onFabClick(button: FloatingActionButton) {
        launcher.getEventFlow().tryEmit(ScrollType.SHOW_KEYBOARD_FOR_TOOLBAR_EDIT_TEXT)
    }

    fun isSingleCharQuery(): Boolean {
        return query.trim().length == 1
    }

    private var pendingQuery = ""

    override fun onComplete(results: SearchResults) {
        // Results are accepted only when none are held yet, or when their iter is newer and their
        // query term differs. For example, iter 3 for "ab" replaces iter 2 for "a", but iter 3 for
        // "a" after iter 2 for "a" is ignored.
        if (lastResults == null || (lastResults!!.iter < results.iter && lastResults!!.queryTerm != results.queryTerm)) {
            lastResults = results
            launchSync()
        }
    }

    /**
     * Read once when the object is built, and true when the key is absent; later preference
     * changes do not reach this instance.
     */
    val tintEnabled = sharedPreferences.getBoolean("dralalio.launcher.key.TINT_ALL_APPS_AND_SEARCH_BACKGROUND", true)

    override fun isTintEnabled(): Boolean = tintEnabled

    override fun onQueryChanged(q: String) {
        // The old value is saved before the overwrite so the next sync can compare the two
        // lengths.
        previousQuery = query
        query = q
        scheduleSyncIfNeeded()
    }

    override fun cancelPendingJob() {
        super.cancelPendingJob()
        // The event is logged before the fields are cleared, and only when the query was not
        // empty.
        if (!TextUtils.isEmpty(query)) {
            analytics.logEvent("search")
        }
        query = ""
        previousQuery = ""
    }

    companion object {
        // Waits briefly when one character was deleted, or when the query grew by one
        // character to a power-of-two length above 3.
        suspend fun delayForTyping(query: String, previousQuery: String) {
            val diff = abs(query.length - previousQuery.length)
            // For example, "abc" to "abcd" waits 500 ms, because 4 is a power of two above 3 (4
            // and 3 is 0). "abcd" to "abcde" does not wait (5 and 4 is 4). "abcd" to "abc" waits
            // because one character was deleted.
            if (diff == 1 && (query.length == previousQuery.length - 1 || query.length > 3 && (query.length and (query.length - 1)) == 0)) {
                delay(500)
            }
        }

        @JvmStatic
        fun findMatch(task: SearchSuggestProvider, text: LauncherItem, query: String, containsSpaces: Boolean): IndexedMatch? {
            // A query containing spaces must first pass containsText on the title. The position
            // then comes from indexOf, and a result of -1 means no match, which returns null.
            if (containsSpaces && !containsText(text.title, query)) return null
            val pos = indexOf(text.title, query)
            return if (pos != -1) IndexedMatch(text, pos) else null
        }
    }
}
