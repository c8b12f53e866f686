package app.di

import app.di.Clock2 as DefaultLauncherChecker
import app.di.PermissionManager2 as ConfigSource
import dralalio.launcher.savesystem.Database
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.core.context.GlobalContext
import dralalio.launcher.R

/*
 * The screens and rows DockLayout (the home list's navigator) switches to or looks for, and the
 * holders of what it builds them from. Where the first commit's class is not in the tree the
 * meaning is inferred from DockLayout's calls (decisions2.md, O3).
 */

/** The list options DockLayout is built with (LauncherComponent hands [source] to its ItemLoader). */
class TransitionHelper(@JvmField val source: Any?)

/**
 * What the search screen ([SearchSuggestProvider]) is built with besides its host, in its order
 * (DatabaseBackedFactory2 builds it; first commit: DatabaseBackedInfo).
 */
class TransitionInfo(
    @JvmField val first: Screen.Payload,
    @JvmField val second: CoinFlipSettings,
    @JvmField val third: AppSettings,
    @JvmField val fourth: LabelFormatter,
    @JvmField val fifth: SevenDependencyService,
    @JvmField val sixth: FileIndex,
    @JvmField val seventh: CacheKeyMapper,
    @JvmField val eighth: AnalyticsLogger,
    @JvmField val ninth: ActivityHooks,
    @JvmField val tenth: Database,
    @JvmField val eleventh: PreferencesFourService,
    @JvmField val twelfth: Delayable,
    @JvmField val thirteenth: DefaultLauncherChecker,
    @JvmField val fourteenth: IconShapeManager,
    @JvmField val fifteenth: AppUpdater,
    @JvmField val sixteenth: ConfigSource,
)

/** What the icon search screen ([CustomIconSearchSection]) is built with besides the pack and item. */
class TransitionHolder(
    @JvmField val first: Screen.Payload,
    @JvmField val second: IconShapeManager,
    @JvmField val third: IconPackViewModel,
    @JvmField val fourth: DialogHelper,
    @JvmField val fifth: LabelFormatter,
    @JvmField val sixth: CoroutineScope,
    @JvmField val seventh: Any?,
    @JvmField val eighth: Any?,
)

/**
 * The hide-apps pick list (DockLayout.navigateToNext, the HIDE_APPS_ONBOARDING prompt's button):
 * the apps, the hidden ones (FeedRepository.preferenceStore, the filter of hidden apps) picked;
 * applying the pick hides them. [item] is an app to start from (none from DockLayout).
 */
class StartScreen(
    @JvmField val item: LauncherItem?,
    dependencies: AppDrawerList.Dependencies,
    @JvmField val component: LauncherComponent,
    @JvmField val widgetManager: WidgetManager,
    @JvmField val itemPolicy: ItemPolicy,
    @JvmField val widgetService: WidgetManagerService,
) : AppDrawerList(dependencies.payload.feedRepository.preferenceStore, dependencies = dependencies)

/** A plain separating row of the home list (view type 1, the padding tile); never launched. */
class DividerItem : ListItem2(1, IdGenerator.nextId()) {
    override fun onUpdate(item: TileViewHolder) {
    }
}

/**
 * A home-list row showing a relative time (view type 14, text only); DockLayout.onComplete (the
 * clock tick) rebinds it once its formatter's text is due to change.
 */
class ClockItem(@JvmField val holder: Holder) : ListItem2(14, IdGenerator.nextId()) {
    /** Where the row's time comes from. */
    class Holder(val data: Data)

    class Data(@JvmField val formatter: RelativeTimeFormatter?)

    override fun onUpdate(item: TileViewHolder) {
        val formatter = holder.data.formatter ?: return
        (item as? TextTileHolder)?.textView?.text = formatter.getRelativeText()
    }
}

/** The two values of a [ReplyRequest] (SyncServicesFactory's SyncQueue; meaning unknown). */
class SyncQueue(@JvmField val source: Any?, @JvmField val target: Any?)

/** A request to show the hidden apps (DockLayout.updateTransition); [isCurrent] as passed. */
class ReplyRequest(@JvmField val isCurrent: Boolean, @JvmField val source: Any?, @JvmField val target: Any?)

/**
 * The hide-apps suggestion controller (SyncServicesFactory; decisions2.md J17): with no app hidden
 * yet DockLayout launches [ReplyCallback], else it [submit]s a [ReplyRequest] and marks the
 * HIDE_APPS_ONBOARDING prompt done on [channel]. [layout] reaches DockLayout lazily (DockLayout
 * depends on this controller).
 */
class ReplyController(
    @JvmField val holder: FeedRepository,
    @JvmField val source: Any?,
    @JvmField val queue: SyncQueue,
    @JvmField val channel: OnboardingManager,
    @JvmField val hooks: ActivityHooks,
    @JvmField val layout: Lazy<DockLayout>,
    @JvmField val analytics: Analytics,
    @JvmField val metrics: Any?,
) {
    @JvmField
    val scope: CoroutineScope = MainScope()

    /** The request handled last. */
    @JvmField
    var request: ReplyRequest? = null

    /** Shows the hidden-apps pick list for [request]. */
    fun submit(request: ReplyRequest) {
        this.request = request
        layout.value.navigateToNext()
    }

    /** What the pick lists are built with (StatsCache), from the scope once they are shown. */
    val stats: StatsCache by lazy { GlobalContext.get().get<StatsCache>() }

    /** Shows [screen] in the home list (PositiveClickAction: the suggestions). */
    fun post(screen: Screen) {
        layout.value.switchScreen(screen)
    }
}

/**
 * Launched by DockLayout when no app is hidden yet: asks whether to see the apps the launcher
 * suggests hiding; the answer goes to PositiveClickAction (yes marks the prompt done, flag 8
 * HIDE_APPS_ONBOARDING, and shows the suggestions).
 */
class ReplyCallback(@JvmField val controller: ReplyController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GlobalContext.get().get<DialogHelper>().show {
            setTitleRes(R.string.hide_apps_title)
            setMessageRes(R.string.hide_apps_description)
            addButton(R.string.button_okay)
            setPositiveButton()
            @Suppress("UNCHECKED_CAST")
            setOnDismiss(PositiveClickAction(controller) as DialogResultCallback)
        }
    }
}
