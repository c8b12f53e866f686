package app.di

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import org.koin.core.context.GlobalContext

/**
 * An entry of the all-apps menu and scrollbar (the star entry on top, the launcher-settings row):
 * [drawable] the scrollbar's icon (an icon section), [text] its label, [icon] the row's icon.
 */
class SimpleMenuItem(
    drawable: Drawable?,
    @JvmField val text: String = "",
    @JvmField val icon: Drawable? = null,
) : IconSection(drawable!!)

/** A section's scrollbar sections and the live data its observers read them from. */
class SectionsState {
    @JvmField
    var sections: List<Sections.Section> = emptyList()

    @JvmField
    val liveData = MutableLiveData<List<Sections.Section>>()

    val isObserved: Boolean get() = liveData.hasObservers()
}

/** The store of the launcher's items (the Koin CacheKeyMapper) the all-apps list loads from. */
class AppCatalog {
    fun cache(): CacheKeyMapper = GlobalContext.get().get()
}

/** The installed apps, in alphabetic order (the all-apps list). */
fun CacheKeyMapper.loadAll(): List<LauncherItem> = getAppShortcuts().sortedWith(LauncherItem.alphaComparator)

val AppSearchSection.iconCacheWatcher: AppCatalog get() = AppCatalog()

/** The app rows are shown as built. */
object RowTransformer {
    fun transform(row: ListItem2): ListItem2 = row
}

val AppSearchSection.transformer: RowTransformer get() = RowTransformer

/** The all-apps screen's search: the FAB (the search button) opens the launcher search. */
class SearchSheet(@JvmField val screen: Screen) {
    fun animateSheet() {
        screen.layout.openSearch()
    }
}

val AppSearchSection.sheet: SearchSheet get() = SearchSheet(this)

/** The list measures the all-apps header row is sized by. */
val Screen.Payload.draggable: LayoutSettings get() = dimensionsManager
