package app.di

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData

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

/** The installed apps, in alphabetic order. */
fun CacheKeyMapper.loadAll(): List<LauncherItem> = getAppShortcuts().sortedWith(LauncherItem.alphaComparator)

/** The all-apps list loads from the screen's feeds: what their hidden-apps filter (feed 9, which the section watches) lets through. */
val AppSearchSection.iconCacheWatcher: FeedRepository get() = appRepository

fun FeedRepository.cache(): ItemFilter = preferenceStore as ItemFilter

/** The apps and listed shortcuts that are not hidden, in alphabetic order (the all-apps list). */
fun ItemFilter.loadAll(): List<LauncherItem> = allItems().sortedWith(LauncherItem.alphaComparator)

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
