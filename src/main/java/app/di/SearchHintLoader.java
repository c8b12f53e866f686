/*
 * Builds the list of search suggestions as a coroutine body. It gathers apps used in the last
 * three days and apps from the history store, and drops any that are already in the preference
 * store's items. It tags the rest with hint types 4 and 1, removes repeated items and keeps at
 * most six. The result starts with the provider's search history object, then has one SearchItem
 * per kept entry, then one SearchItem per Sesame shortcut that maps to a search query. All data
 * comes from the SearchSuggestProvider held in the one field.
 */
package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import ninja.sesame.lib.bridge.v1.SesameShortcut;

/**
 * Coroutine lambda of arity two. Each run starts through invoke or create, which build a new
 * instance sharing the same provider.
 */
public final class SearchHintLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchSuggestProvider provider;

    public SearchHintLoader(SearchSuggestProvider searchSuggestProvider, Continuation<? super SearchHintLoader> continuation) {
        super(2, (Continuation) continuation);
        this.provider = searchSuggestProvider;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        SearchHintLoader searchHintLoader = new SearchHintLoader(this.provider, (Continuation) continuation);
        Unit unitObject = Unit.INSTANCE;
        return searchHintLoader.invokeSuspend(unitObject);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SearchHintLoader(this.provider, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed Result; otherwise the value is ignored.
        ResultKt.throwOnFailure(obj);
        List<LauncherItem> items = (List<LauncherItem>) this.provider.feedRepository.getPreferenceStore().items;
        // look back three days
        long currentTimeMillis = System.currentTimeMillis() - 259200000L;
        // Each id returned here is later resolved to a shortcut through the shortcut store.
        Iterable recentIds = this.provider.dispatcher.usageHistory.getRecentIds(currentTimeMillis, 5);
        Iterable appIds = this.provider.historyStore.getAppIds();
        Iterable shortcuts = this.provider.historyStore.getShortcuts();
        SearchSuggestProvider recentProvider = this.provider;
        ArrayList arrayList = new ArrayList();
        // Resolves each recent id. Ids with no shortcut, and shortcuts already in the preference
        // store's items, are dropped.
        for (Object obj2 : recentIds) {
            AppShortcut shortcut = recentProvider.shortcutStore.getAppShortcut(((Number) obj2).intValue(), true);
            if (shortcut != null) {
                if (items.contains(shortcut)) {
                    shortcut = null;
                }
                if (shortcut != null) {
                    arrayList.add(shortcut);
                }
            }
        }
        SearchSuggestProvider searchSuggestProvider = this.provider;
        ArrayList arrayList2 = new ArrayList();
        // Applies the same filtering to the history store's app ids, in a separate list so recent
        // apps can be placed ahead of them.
        for (Number number : (Iterable<Number>) appIds) {
            AppShortcut shortcut2 = searchSuggestProvider.shortcutStore.getAppShortcut(number.intValue(), true);
            if (shortcut2 != null) {
                if (items.contains(shortcut2)) {
                    shortcut2 = null;
                }
                if (shortcut2 != null) {
                    arrayList2.add(shortcut2);
                }
            }
        }
        List pinnedItems = CollectionsKt.emptyList();
        ArrayList arrayList4 = new ArrayList();
        arrayList4.addAll(new ArrayList(CollectionsKt.collectionSizeOrDefault(pinnedItems, 10)));
        // Recent apps go in first with hint type 4, then history apps with type 1. That order
        // decides which copy survives the duplicate pass below.
        ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList5.add(new SearchHintEntry((AppShortcut) it.next(), 4));
        }
        arrayList4.addAll(arrayList5);
        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            arrayList6.add(new SearchHintEntry((AppShortcut) it2.next(), 1));
        }
        arrayList4.addAll(arrayList6);
        HashSet hashSet = new HashSet();
        ArrayList arrayList7 = new ArrayList();
        Iterator it3 = arrayList4.iterator();
        while (it3.hasNext()) {
            Object next = it3.next();
            // HashSet.add returns false for an item already seen, so only the first entry per item
            // is kept. An app that is both recent and in history stays once, as type 4.
            if (hashSet.add(((SearchHintEntry) next).itemInfo)) {
                arrayList7.add(next);
            }
        }
        // Keeps the first six entries by dropping indices 6 through size minus one. With 9
        // entries, size is 3 and indices 6, 7 and 8 are removed.
        if (arrayList7.size() > 6) {
            int size = arrayList7.size() - 6;
            ArrayList arrayList8 = new ArrayList();
            int i = 0;
            for (Object obj3 : arrayList7) {
                int i2 = i + 1;
                // The index counter can only turn negative after integer overflow, which is
                // reported as an error instead of wrapping.
                if (i >= 0) {
                    SearchHintEntry searchHintEntry = (SearchHintEntry) obj3;
                    if (!(6 <= i && i < 6 + size)) {
                        arrayList8.add(obj3);
                    }
                    i = i2;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            arrayList7 = arrayList8;
        }
        ArrayList arrayList9 = new ArrayList();
        SearchSuggestProvider searchSuggestProvider2 = this.provider;
        // The search history object always comes first, and size2 records the list size (1) before
        // any app entries are added.
        arrayList9.add(searchSuggestProvider2.searchHistory);
        int size2 = arrayList9.size();
        Iterator it4 = arrayList7.iterator();
        while (it4.hasNext()) {
            SearchHintEntry searchHintEntry2 = (SearchHintEntry) it4.next();
            // Each kept entry becomes a SearchItem built from the context, the item and its hint
            // type.
            arrayList9.add(new SearchItem(searchSuggestProvider2.context, searchHintEntry2.itemInfo, searchHintEntry2.searchHintType));
        }
        Iterator<SesameShortcut> it5 = shortcuts.iterator();
        while (it5.hasNext()) {
            SesameShortcut next2 = it5.next();
            // A shortcut gets hint type 2 only while nothing has been added after the search
            // history; otherwise it gets 1. With no app entries, the first converted shortcut is
            // type 2 and the rest are type 1.
            int i3 = 2;
            if (!(arrayList9.size() == size2)) {
                i3 = 1;
            }
            SearchQuery searchQuery = searchSuggestProvider2.historyStore.toSearchQuery(next2);
            // Shortcuts the history store cannot turn into a query are skipped, and they do not
            // change the size check.
            if (searchQuery != null) {
                arrayList9.add(new SearchItem(searchSuggestProvider2.context, searchQuery, i3));
            }
        }
        // The returned list mixes the search history object with SearchItem instances, so it is
        // returned as a raw list.
        return arrayList9;
    }
}
