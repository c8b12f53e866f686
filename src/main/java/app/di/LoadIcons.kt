/*
 * Collects category groups parsed on the IO dispatcher and republishes iconPack after each one,
 * then soft-caches the finished pack when it is the stored one and clears isLoading.
 */
package app.di

import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import app.di.CategoryGroup as AppFilterItem

suspend fun CustomIconSearchSection.loadIcons() {
    val directLoadedItems = mutableListOf<AppFilterItem>()
    CategoryParseCoroutine(pack)
        .flowOn(Dispatchers.IO)
        .collect { appFilterItem ->
            directLoadedItems.add(appFilterItem)
            // A copy is passed, so later additions to the accumulating list do not change a pack
            // that was already published.
            iconPack = IconPackIcon(pack, ArrayList(directLoadedItems))
            if (noMatch || searchText.isNotEmpty()) {
                noMatch = false
                loadItems()
            }
        }

    val loadedIconPack = iconPack
    if (loadedIconPack.items.size <= 1) {
        loadItems()
    }

    with(iconPackStore) {
        if (getIconPackPackage() == loadedIconPack.pack.packageName) {
            cachedIconPackRef = SoftReference(loadedIconPack)
        }
    }

    isLoading = false
}
