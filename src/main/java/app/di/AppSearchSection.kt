/*
 * Builds a launcher list section and rebuilds it each time the registered host reports a change.
 * performSync reads every cached entry on the IO dispatcher, puts a star entry and a header first,
 * maps each entry through transformer, then appends fixed entries that all share appsItem. It
 * stores the result on the section state and returns it. Fab taps and long taps both animate the
 * sheet.
 */
package app.di

import android.graphics.drawable.Drawable
import dralalio.launcher.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.HomeScreen as AppDatabase
import app.di.AbstractDeferredSync as SearchSection
import app.di.HomeMode as SessionState
import app.di.UserResolver as AppConfig
import app.di.ContentIndex as IconFetcher
import app.di.AppListItem as ListItemBase
import androidx.core.content.ContextCompat as DrawableUtils

class AppSearchSection(
    database: AppDatabase,
    private val mapper: Screen.Payload,
    private val hostActivity: AppConfig,
    private val sectionHost: IconFetcher,
    private val iconProvider: Migrations
) : SearchSection(
    mapper,
    SessionState.ALL,
    intArrayOf(9, 3),
    owner = database
), IconFetcher.SectionListener {

    /**
     * Read once at construction, so later preference changes reach this field only if something
     * assigns it.
     */
    @JvmField var hideToolbar: Boolean = sharedPreferences.getBoolean("KEY_TOOLBAR", false)
    /**
     * Depends on hideToolbar being initialized above it; when the toolbar is hidden, getSearchIcon
     * returns null.
     */
    @JvmField var searchIcon: Drawable? =
        if (!hideToolbar) TintableDrawable(context, R.drawable.ic_search_24dp) else null
    private val fabEnabled = true
    private var tintAllAppsAndSearchBackground =
        sharedPreferences.getBoolean("dralalio.launcher.key.TINT_ALL_APPS_AND_SEARCH_BACKGROUND", true)

    private val starItem = SimpleMenuItem(
        DrawableUtils.getDrawable(context, R.drawable.ic_star_small),
        text = "",
        icon = DrawableUtils.getDrawable(context, R.drawable.ic_star)
    )

    private val appsItem = SimpleMenuItem(
        DrawableUtils.getDrawable(context, R.drawable.ic_circle_small_24dp),
        text = context.getString(R.string.app_name_untranslated),
        icon = DrawableUtils.getDrawable(context, R.drawable.ic_settings_small_24dp)
    )

    override val stableId = IdGenerator.nextId()

    /**
     * The listener is registered only after initSection; from then on, every onSectionChanged call
     * schedules a sync.
     */
    init {
        initSection()
        sectionHost.addSectionListener(this)
    }

    override val isSectionCollapsed: Boolean
        get() = false

    override fun getSearchIcon() = searchIcon

    override suspend fun performSync(): SyncResult {
        // Runs loadAll on the IO dispatcher so the cache read stays off the caller's thread.
        val all = withContext(Dispatchers.IO) {
            iconCacheWatcher.cache().loadAll()
        }

        val configuration = Sections(all.count())
        // The star entry goes straight into sections with -1 instead of going through add.
        configuration.sections.add(Sections.Entry(starItem, -1))
        configuration.add(HeaderItem(mapper.draggable))

        // Example: with 5 cached entries and isPro true, add is called for the header, the 5
        // entries and 3 fixed entries, 9 calls in all.
        all.forEach {
            configuration.add(transformer.transform(ListItemBase(0, iconItem = it)))
        }

        // The icon-20 entry is added only for pro hosts; the icon-24 and icon-21 entries are
        // always added.
        if (sectionHost.isPro()) {
            configuration.add(ListItemBase(0, iconItem = iconProvider.getIcon(20), function = appsItem))
        }

        configuration.add(ListItemBase(0, iconItem = iconProvider.getIcon(24), function = appsItem))

        configuration.add(ListItemBase(0, iconItem = iconProvider.getIcon(21), function = appsItem))

        val sections = configuration.sections
        val sectionsState = sectionsState()
        // Sections are stored even when nothing observes them, so a later observer can read them.
        sectionsState.sections = sections
        // Only push to observers while the state is being observed
        if (sectionsState.isObserved) {
            sectionsState.liveData.value = sections
        }
        return SyncResult(configuration.items, sections)
    }

    override fun onSectionChanged(change: IconFetcher) {
        scheduleSyncIfNeeded()
    }

    override fun onFabClick(button: FloatingActionButton) {
        sheet.animateSheet()
    }

    /**
     * true.apply returns true, which consumes the long click after starting the animation.
     */
    override fun onFabLongClick(button: FloatingActionButton, x: Float) = true.apply {
        sheet.animateSheet()
    }

    override fun isFabEnabled() = fabEnabled

    override fun isTintEnabled() = tintAllAppsAndSearchBackground

    /** The TINT_ALL_APPS_AND_SEARCH_BACKGROUND switch changed: isTintEnabled follows it. */
    fun setTintEnabled(enabled: Boolean) {
        tintAllAppsAndSearchBackground = enabled
    }
}
