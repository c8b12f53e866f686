package app.di

import android.content.Context
import android.content.SharedPreferences

/**
 * A part of the home list (HomeScreen.sections): the apps it shows and the row it makes for one.
 * HomeScreen visits the sections in order and keeps the first row made for an app.
 */
interface HomeSection {
    /** The apps this section shows, in its order. */
    fun apps(): Collection<LauncherItem>

    /** The row for [app], or null when this section does not show it. */
    fun createItem(app: LauncherItem): ListItem2?

    /** Installed apps changed (before HomeScreen rebuilds its rows). */
    fun onAppsChanged(apps: Set<LauncherItem>, added: Set<LauncherItem>, removed: Set<LauncherItem>) {}

    /** A feed's items changed (before HomeScreen rebuilds its rows). */
    fun onItemsChanged(feed: FeedList, added: List<LauncherItem>, removed: List<LauncherItem>,
                       changed: Collection<LauncherItem>, changedShortcut: Collection<LauncherItem>) {}
}

/** The rows of a section that shows the apps of one list, in the list's order. */
abstract class ListSection : HomeSection {
    abstract val rowType: Int

    override fun createItem(app: LauncherItem): ListItem2? {
        val position = apps().indexOf(app)
        return if (position < 0) null else AppListItem(0, app, null, rowType, position)
    }
}

/** What SectionHeader reads: the feeds and the preferences (HomeScreen's componentResolver). */
class ComponentResolver(@JvmField val appSource: FeedRepository, @JvmField val headerSettings: SharedPreferences)

/**
 * The favourites section of the home list: the apps of the Favorites feed (id 4), in the feed's
 * order.
 */
class SectionHeader(
    @JvmField val appSource: FeedRepository,
    @JvmField val host: HomeScreen,
    @JvmField val headerSettings: SharedPreferences,
) : ListSection() {
    override val rowType = ItemTypes.FAVORITE

    override fun apps(): Collection<LauncherItem> = appSource.rootFeed.getCurrentItems()
}

/** What HomeScreen's sectionDeps holds (SectionDepsFactory). */
class SectionDeps(
    @JvmField val sessionSource: FeedRepository,
    @JvmField val playerSettings: SharedPreferences,
    @JvmField val artworkCache: Context,
)

/**
 * The least used of home's most-used apps (the usage dump's threshold: an app used more than it is used
 * often); priority 0 while home shows none.
 */
val HomeScreen.useDirectLaunch: UsageThreshold
    get() = UsageThreshold(appRepository.mostUsedApps().list.minOfOrNull { it.priority } ?: 0)

class UsageThreshold(@JvmField val priority: Int)

/** The most-used apps, most used first (FeedRepository.mostUsedApps). */
class MostUsedApps(@JvmField val list: List<LauncherItem>)

/**
 * The most-used section of the home list: the most-used apps (rows of type 12, which the
 * MOST_USED_EXPLANATION prompt goes with), in their ranking.
 */
class MostUsedSection(
    @JvmField val usageStats: LauncherComponent,
    @JvmField val host: HomeScreen,
    @JvmField val appCatalog: FeedRepository,
    @JvmField val shortcutStore: Context,
    @JvmField val iconCache: Navigator,
    @JvmField val packageWatcher: ContentIndex,
    @JvmField val userProfiles: FeaturePreviewManager,
    @JvmField val settings: PermissionManager2,
    @JvmField val clock: ActivityHooks,
    @JvmField val holder: DockLayout,
    @JvmField val suggestionRanker: Dispatcher2,
    @JvmField val tracker: OnboardingManager,
    @JvmField val workScope: ScreenLogger,
    @JvmField val resources: ScreenTheme,
) : ListSection() {
    override val rowType = ItemTypes.MOST_USED

    override fun apps(): Collection<LauncherItem> = appCatalog.mostUsedApps().list

    /** Puts the current most-used rows into the home list. */
    fun refresh() {
        host.updateItems(apps())
    }
}

/**
 * The Koin-bound dependencies of the most-used section (LauncherScreenDefinition builds it; HomeScreen's
 * mostUsedDeps): MostUsedSection's parameters other than the home screen and its layout, in order.
 */
class LauncherScreen(
    @JvmField val usageStats: LauncherComponent,
    @JvmField val appCatalog: FeedRepository,
    @JvmField val shortcutStore: Context,
    @JvmField val iconCache: Navigator,
    @JvmField val packageWatcher: ContentIndex,
    @JvmField val userProfiles: FeaturePreviewManager,
    @JvmField val settings: PermissionManager2,
    @JvmField val clock: ActivityHooks,
    @JvmField val suggestionRanker: Dispatcher2,
    @JvmField val tracker: OnboardingManager,
    @JvmField val workScope: ScreenLogger,
    @JvmField val resources: ScreenTheme,
)

/**
 * A Koin-bound service LauncherScreen takes (LoggerDefinition): the music section's pick-apps list
 * is built with [areMediaAppsEnabled] (MusicAppsController.handleAppsChanged).
 */
class ScreenLogger(@JvmField val areMediaAppsEnabled: AppDrawerList.Dependencies)
