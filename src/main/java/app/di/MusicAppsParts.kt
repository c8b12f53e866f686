package app.di

import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/*
 * What MusicAppsController stands on, written from its calls (the home music section).
 */

/**
 * A home section run by a controller on the home screen ([host]): the apps it shows
 * ([visibleItems]) and their rows ([createItem]), the feed changes it hears ([onDataChanged]) and
 * the home prompt it owns ([isCompleted]: whether it shows, [buildCard]: its card). Its work runs
 * on the launcher component's main scope.
 */
abstract class BaseController(
    @JvmField val component: LauncherComponent,
    @JvmField val host: HomeScreen,
) : HomeSection, PromptProvider {

    val scope: CoroutineScope get() = component.scope

    abstract fun visibleItems(): List<LauncherItem>

    override fun apps(): Collection<LauncherItem> = visibleItems()

    open fun onDataChanged(feed: FeedList, list: List<LauncherItem>, otherList: List<LauncherItem>,
                           collection: Collection<LauncherItem>, otherCollection: Collection<LauncherItem>) {}

    override fun onItemsChanged(feed: FeedList, added: List<LauncherItem>, removed: List<LauncherItem>,
                                changed: Collection<LauncherItem>, changedShortcut: Collection<LauncherItem>) =
        onDataChanged(feed, added, removed, changed, changedShortcut)

    open fun isCompleted(prompt: PromptType): Boolean = false

    open fun buildCard(prompt: PromptType, params: ListItemModel.Params): ListItemModel? = null

    override fun shouldShowPrompt(type: PromptType) = isCompleted(type)

    override fun createPrompt(type: PromptType, params: ListItemModel.Params) = buildCard(type, params)
}

/** A home lifecycle listener that stops its monitoring when home is left. */
interface ListenerCallback : ActivityCallbacks {
    fun stopMonitoring()

    override fun unregisterListener() = stopMonitoring()
}

/** A home row for an item of a section, with the section's badge icon ([badgeRes]). */
class IconSectionEntry(type: Int, position: Int, @JvmField val badgeRes: Int, item: LauncherItem, function: Any?) :
    AppListItem(0, item, function, type, position)

/** The Pro state change a section listener hears (MusicAppsController's name). */
typealias IndexEvent = ContentIndex

/** The introduction's "Select apps": the same step as the permission dialog's button. */
typealias SelectAppsAction = ToggleSuspendLambda

/** The media apps feed (id 1), the music section's apps. */
fun FeedRepository.feed(): FeedList = topFeed

/** The row function of a section entry: the wallpaper the rows are drawn on. */
val ScreenTheme.callbacks: Any? get() = wallpaperController

fun PermissionManager2.hasPermission(permission: String) = isPermissionGranted(permission)

/** Checks [type] of [provider] again (= register). */
fun Dispatcher2.requestPrompt(type: PromptType, provider: PromptProvider) = register(type, provider)

/** The primary button with [callback], a compiled dialog action (a suspend SimpleDialog.(View) lambda). */
@Suppress("UNCHECKED_CAST")
fun DialogSpec.addButton(text: Int, callback: Any?) =
    addButton(text, closeCallback = callback as (suspend SimpleDialog.(View) -> Unit)?)

/** A prompt card with its content text, button text, icon and tap [action] (= create). */
fun PromptFactory.Companion.create(callbacks: PromptFactory, params: ListItemModel.Params, contentRes: Int,
                                   positiveRes: Int, iconRes: Int, action: (ListItemModel, View) -> Unit) =
    create(callbacks, params, contentRes, null, positiveRes, null, iconRes, null, 0, action)

/** [MusicAppsController.handleAppsChanged] called with its continuation (ToggleSuspendLambda's form). */
@Suppress("UNCHECKED_CAST")
fun MusicAppsController.Companion.handleAppsChanged(controller: MusicAppsController, enabled: Boolean,
                                                    continuation: Continuation<*>): Any? =
    suspend { handleAppsChanged(controller, enabled) }
        .startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

/** The music apps introduction's close button: the media section prompt counts as handled. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun IntroAction(controller: MusicAppsController, completion: Continuation<*>?): suspend SimpleDialog.(View) -> Unit =
    { controller.dismissPermissionPrompt() }

/** The nearby-devices dialog's "Disable": the music section's feed is emptied, which turns it off. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun DisableAction(controller: MusicAppsController, completion: Continuation<*>?): suspend SimpleDialog.(View) -> Unit =
    { controller.state.setItems(emptyList(), false) }
