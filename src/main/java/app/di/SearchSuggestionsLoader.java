/*
 * Builds, as a coroutine body, the ordered list of suggestion items for one search query.
 * invokeSuspend formats the query and matches it against two item collections from the provider's
 * feed repository. It may then search the provider's history store. Items are appended in a fixed
 * order: the provider's searchHistory entry, item matches, matches from the store's items field,
 * shortcut results, at most three quick search results, and then the suggestions passed in at
 * construction. invoke and create each build a fresh instance bound to a new continuation and
 * store the scope in it for invokeSuspend to read; if that scope stops being active after matching
 * or after the history search, an empty list is returned instead.
 */
package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ninja.sesame.lib.bridge.v1.SearchResults;
import ninja.sesame.lib.bridge.v1.SesameShortcut;

public final class SearchSuggestionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Results supplied by the caller; only their suggestions field is used, appended last, and a
     * null value just skips that step.
     */
    public final SearchResults suggestionResults;
    /**
     * Holds the coroutine scope; invoke and create set it on the new instance before invokeSuspend
     * casts it to CoroutineScope.
     */
    public Object scope;
    public final SearchSuggestProvider provider;
    public final String query;

    public SearchSuggestionsLoader(SearchSuggestProvider searchSuggestProvider, String str, SearchResults searchResults, Continuation<? super SearchSuggestionsLoader> continuation) {
        super(2, (Continuation) continuation);
        this.provider = searchSuggestProvider;
        this.query = str;
        this.suggestionResults = searchResults;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope taskScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // A new instance is built rather than reusing this one, so each run gets its own
        // continuation and scope while sharing provider, query and results.
        SearchSuggestionsLoader searchSuggestionsLoader = new SearchSuggestionsLoader(this.provider, this.query, this.suggestionResults, continuation);
        searchSuggestionsLoader.scope = taskScope;
        return searchSuggestionsLoader.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SearchSuggestionsLoader searchSuggestionsLoader = new SearchSuggestionsLoader(this.provider, this.query, this.suggestionResults, (Continuation) continuation);
        searchSuggestionsLoader.scope = obj;
        return (Continuation<Unit>) (Continuation) searchSuggestionsLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, which must happen before the body does
        // any work.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        String format = LabelFormatter.format(this.provider.searchContext, this.query, false, 2);
        Iterable<LauncherItem> apps = ((ItemFilter) this.provider.feedRepository.getPreferenceStore()).allItems();
        SearchSuggestProvider searchSuggestProvider = this.provider;
        ArrayList<SearchSuggestProvider.IndexedMatch> arrayList = new ArrayList<>();
        for (LauncherItem appItem : apps) {
            SearchSuggestProvider.IndexedMatch findMatch = SearchSuggestProvider.findMatch(searchSuggestProvider, appItem, format, searchSuggestProvider.isSingleCharQuery());
            if (findMatch != null) {
                arrayList.add(findMatch);
            }
        }
        // Collections.sort uses IndexedMatch's natural ordering, so matches appear in that order
        // rather than in store order.
        Collections.sort(arrayList);
        Iterable<LauncherItem> folders = (Iterable<LauncherItem>) this.provider.feedRepository.getPreferenceStore().items;
        SearchSuggestProvider searchSuggestProvider2 = this.provider;
        ArrayList<SearchSuggestProvider.IndexedMatch> arrayList2 = new ArrayList<>();
        for (LauncherItem folderItem : folders) {
            SearchSuggestProvider.IndexedMatch findMatch2 = SearchSuggestProvider.findMatch(searchSuggestProvider2, folderItem, format, searchSuggestProvider2.isSingleCharQuery());
            if (findMatch2 != null) {
                arrayList2.add(findMatch2);
            }
        }
        Collections.sort(arrayList2);
        // Cancellation check: a cancelled scope gets an empty list here, and the history search is
        // skipped.
        if (!CoroutineScopeKt.isActive(coroutineScope)) {
            return new ArrayList(0);
        }
        SearchResults searchResults = null;
        // History results are only looked up when isSingleCharQuery() is false; otherwise
        // searchResults stays null and both history-based sections below add nothing.
        if (!this.provider.isSingleCharQuery()) {
            FileIndex searchSuggestionsHistoryStore = this.provider.historyStore;
            // the provider is only handed over for queries of at least two characters
            SearchSuggestProvider queryProvider = this.provider;
            if (!(this.query.length() >= 2)) {
                queryProvider = null;
            }
            searchResults = searchSuggestionsHistoryStore.search(this.query, queryProvider);
        }
        if (!CoroutineScopeKt.isActive(coroutineScope)) {
            return new ArrayList(0);
        }
        ArrayList arrayList3 = new ArrayList();
        SearchSuggestProvider searchSuggestProvider3 = this.provider;
        SearchResults searchResults2 = this.suggestionResults;
        arrayList3.add(searchSuggestProvider3.searchHistory);
        // size is the count after the leading history entry, which is 1, so the first item
        // appended after it gets type 2 and every later one gets 1. Example: no item matches and
        // one folder match make the list size 2, so the first shortcut result then gets 1.
        int size = arrayList3.size();
        for (SearchSuggestProvider.IndexedMatch indexedMatch : arrayList) {
            arrayList3.add(new SearchItem(searchSuggestProvider3.context, indexedMatch.text, arrayList3.size() == size ? 2 : 1));
        }
        for (SearchSuggestProvider.IndexedMatch indexedMatch2 : arrayList2) {
            // These matches always get type 3, yet they still count toward the size test for every
            // entry added after them.
            arrayList3.add(new SearchItem(searchSuggestProvider3.context, indexedMatch2.text, 3));
        }
        if (searchResults != null) {
            Iterable<SesameShortcut> iterable = searchResults.shortcutResults;
            if (iterable != null) {
                for (SesameShortcut sesameShortcut : iterable) {
                    SearchItem searchItem = null;
                    // Shortcuts for which toQuery returns null are dropped without leaving a gap.
                    SearchQuery query = searchSuggestProvider3.historyStore.toQuery(sesameShortcut);
                    if (query != null) {
                        searchItem = new SearchItem(searchSuggestProvider3.context, query, arrayList3.size() == size ? 2 : 1);
                    }
                    if (searchItem != null) {
                        arrayList3.add(searchItem);
                    }
                }
            }
        }
        if (searchResults != null) {
            List<SesameShortcut> list = searchResults.quickSearchResults;
            if (list != null) {
                // Only the first three quick search results are used; a shorter list is taken
                // whole.
                for (SesameShortcut sesameShortcut2 : CollectionsKt.take(list, 3)) {
                    QuickSearchItem quickSearchItem = null;
                    SearchQuery query2 = searchSuggestProvider3.historyStore.toQuery(sesameShortcut2);
                    if (query2 != null) {
                        int size2 = arrayList3.size() == size ? 2 : 1;
                        AppSettings quickSearchSettings = searchSuggestProvider3.settings;
                        // Quick search items also carry the tint color, tint mode and icon flag
                        // from the provider's settings.
                        quickSearchItem = new QuickSearchItem(searchSuggestProvider3, query2, size2, quickSearchSettings.tintColor, quickSearchSettings.tintMode, quickSearchSettings.showIcon);
                    }
                    if (quickSearchItem != null) {
                        arrayList3.add(quickSearchItem);
                    }
                }
            }
        }
        // The caller's suggestions are appended even when the history search was skipped.
        if (searchResults2 != null) {
            Iterable<SesameShortcut> iterable2 = searchResults2.suggestions;
            if (iterable2 != null) {
                for (SesameShortcut sesameShortcut3 : iterable2) {
                    SearchItem searchItem2 = null;
                    SearchQuery query3 = searchSuggestProvider3.historyStore.toQuery(sesameShortcut3);
                    if (query3 != null) {
                        searchItem2 = new SearchItem(searchSuggestProvider3.context, query3, arrayList3.size() == size ? 2 : 1);
                    }
                    if (searchItem2 != null) {
                        arrayList3.add(searchItem2);
                    }
                }
            }
        }
        return arrayList3;
    }
}
