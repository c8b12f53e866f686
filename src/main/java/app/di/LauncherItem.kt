package app.di

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.di.DialogHelper as DialogHost
import dralalio.launcher.savesystem.Database
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public abstract class LauncherItem(
  itemInfo: ShortcutTarget,
  key: RestoreRequest,
  val title: String,
  val description: String,
  val type: Int = 0,
  sortKey: SortKey,
  val priority: Int = 0,
  payload: Dependencies,
) {

  /** The constructor under the argument names SesameShortcutItem gives ([kind] is the item's type). */
  constructor(
    key: ShortcutTarget,
    restoreRequest: RestoreRequest,
    label: String,
    searchable: String,
    kind: Int,
    dependencies: Dependencies,
    hashKey: Int,
  ) : this(key, restoreRequest, label, searchable, kind, SortKey.DEFAULT, hashKey, dependencies)

  public class Dependencies(
    public val context: Context,
    public val itemInfoLaunchLogger: HistoryStore,
    public val itemInfoIconCacheWatcher: BookmarkStore,
    public val database: Database,
    public val iconManager: IconShapeManager,
    public val coroutineScope: CoroutineScope,
    public val userManager: AppConfig,
  ) {
    override operator fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Dependencies) return false
      if (context != other.context) return false
      if (itemInfoLaunchLogger != other.itemInfoLaunchLogger) return false
      if (itemInfoIconCacheWatcher != other.itemInfoIconCacheWatcher) return false
      if (database != other.database) return false
      if (iconManager != other.iconManager) return false
      if (coroutineScope != other.coroutineScope) return false
      if (userManager != other.userManager) return false
      return true
    }

    override fun hashCode(): Int {
      var result = context.hashCode()
      result = 31 * result + itemInfoLaunchLogger.hashCode()
      result = 31 * result + itemInfoIconCacheWatcher.hashCode()
      result = 31 * result + database.hashCode()
      result = 31 * result + iconManager.hashCode()
      result = 31 * result + coroutineScope.hashCode()
      result = 31 * result + userManager.hashCode()
      return result
    }

    override fun toString(): String {
      return "Payload(" +
          "context=$context, " +
          "itemInfoLaunchLogger=$itemInfoLaunchLogger, " +
          "itemInfoIconCacheWatcher=$itemInfoIconCacheWatcher, " +
          "database=$database, " +
          "iconManager=$iconManager, " +
          "coroutineScope=$coroutineScope, " +
          "userManager=$userManager" +
          ")"
    }
  }

  /** WidgetTile's name for [Dependencies]. */
  typealias Params = Dependencies

  val context = payload.context
  val launchLogger = payload.itemInfoLaunchLogger
  val iconCacheWatcher = payload.itemInfoIconCacheWatcher
  @JvmField
  val database = payload.database
  @JvmField
  val iconManager = payload.iconManager
  val coroutineScope = payload.coroutineScope

  @JvmField
  val userManager = payload.userManager

  /**
   * Unique per process for each created item, drawn from the shared counter.
   */
  @JvmField
  val instanceId = instanceIdSeq.getAndIncrement()

  val sortKey = sortKey

  @JvmField
  val itemInfo = itemInfo

  val key = key

  var icon: Drawable? = null

  var itemId: Long = 0

  /** Opening this item sends no analytics event again before this time (HistoryStore). */
  var nextTrackTime: Long = 0

  open fun canBeHidden() = false

  abstract fun createDrawable(context: Context): Drawable?

  suspend fun loadIcon(context: Context): Drawable {
    // Copied to a local so the null check and return see the same value even if icon is reassigned
    // meanwhile.
    val icon = icon
    if (icon != null) return icon

    // Drawable creation runs on the IO dispatcher; a null result becomes a transparent drawable so
    // later calls hit the cache.
    val icon2 = withContext(Dispatchers.IO) {
      createDrawable(context) ?: ColorDrawable(Color.TRANSPARENT)
    }

    this.icon = icon2

    if (shouldWatchIcon()) {
      // Held weakly so the watcher list does not keep the item alive.
      iconCacheWatcher.watchers.add(WeakReference(this))
    }

    return icon2
  }

  open fun supportsEditing() = false

  open fun isMovable() = true

  abstract fun bind(
    component: LauncherComponent,
    view: View? = null,
    handler: ListItem2? = null,
    options: Bundle? = ActivityOptionsHelper.makeOptions(view),
  )

  open fun shouldWatchIcon() = false

  open suspend fun fetchData(p: FeedRepository): FeedList? =
    p.getFeedFor(this, false)

  // Items that provide data must return some, all others none.
  suspend fun fetchCheckedData(p: FeedRepository): FeedList? {
    val data = fetchData(p)
    // Fails with IllegalStateException when a subclass's fetchData result disagrees with
    // providesData, e.g. null while providesData is true.
    check((data != null) == providesData())
    return data
  }

  open fun providesData() = true

  open fun isFolder() = this is AppShortcut

  open fun isPersistable() = this is AppShortcut

  open fun isContainer() = this is AppShortcut

  open fun isEnabled() = true

  open fun canRename() = false

  // The sub id has to fit in 24 bits and the type in 8 bits.
  fun requirePersistable(): LauncherItem {
    val key = key
    // A subId of 0 is refused for persisting.
    check(key.subId != 0) { "SubId of $key is 0" }
    // ushr 24 is 0 only for values in 0..0xFFFFFF, so negative subIds are also rejected.
    check(key.subId ushr 24 == 0) { "SubId of $key exceeds bit range" }
    check(key.type ushr 8 == 0) { "Type of $key type exceeds bit range" }
    check(isPersistable()) { "$this is not persistable because isPersistable is false." }
    return this
  }

  open fun applyToLayout(host: SevenDependencyService, rect: Rect?, options: Bundle?) {
    // Throws IllegalArgumentException for non-folder items.
    require(isFolder())
    host.updater.launch(itemInfo, null, rect, options)
  }

  suspend fun confirm(dialogHost: DialogHost, message: String): Boolean =
    dialogHost.showDialog(builder = ConfirmDialogBuilder(this, message)) == DialogResult.POSITIVE

  fun hasTimestamp() = getScheduledTime() != null

  open fun getScheduledTime(): Long? = null

  open fun onDelete(u: LauncherComponent) {
    throw UnsupportedOperationException()
  }

  /** Whether the item can be chosen (an app whose package is suspended or quiet cannot). */
  open fun isSelectable() = true

  /** Whether binding the item starts something; an app is launchable while it is selectable. */
  open fun isLaunchable() = true

  /** Whether the item is an app the user installed (an app that is not a system app). */
  open fun isUserApp() = false

  /** Whether the item has an icon of its own to show in a pop-up or feed (AppShortcutItem refines it). */
  open fun hasValidIcon() = true

  /** Whether the item has settings of its own (a widget tile). */
  open val isConfigurable: Boolean = false

  /** Whether the item can be dragged in the list (a widget tile). */
  open fun canDrag() = false

  /**
   * Identity is the key alone; two instances with the same key are equal. Use isSameInstance to
   * tell instances apart.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LauncherItem) return false
    return key == other.key
  }

  /**
   * Uses the same key as equals, so equal items hash alike.
   */
  override fun hashCode() = key.computeHash()

  companion object {

    internal val categoryOrder = categoryOrder()

    val instanceIdSeq = AtomicInteger()

    val smartSortComparator = Comparator<LauncherItem> { a, b ->
      var compare = b.priority - a.priority
      if (compare != 0) return@Comparator compare

      // Categories missing from categoryOrder get Int.MAX_VALUE and sort last; two missing ones
      // compare equal and fall through.
      val aCat = categoryOrder[a.itemInfo.category] ?: Int.MAX_VALUE
      val bCat = categoryOrder[b.itemInfo.category] ?: Int.MAX_VALUE
      // Subtraction is safe only while mapped orders stay non-negative; a negative order minus
      // Int.MAX_VALUE could wrap.
      compare = aCat - bCat
      if (compare != 0) return@Comparator compare
      val aIsShortcut = a is AppShortcut
      val bIsShortcut = b is AppShortcut
      // Non-system shortcuts (0) sort before system shortcuts (1); non-shortcut items count as 0.
      compare = (if (aIsShortcut && (a as AppShortcut).isSystemApp) 1 else 0).compareTo(
        if (bIsShortcut && (b as AppShortcut).isSystemApp) 1 else 0
      )
      if (compare != 0) return@Comparator compare

      val av = if (aIsShortcut) (a as AppShortcut).score() else 0
      val bv = if (bIsShortcut) (b as AppShortcut).score() else 0
      // Higher score first, e.g. scores 5 and 2 give 2.compareTo(5) < 0, so the item scoring 5
      // leads.
      compare = bv.compareTo(av)
      if (compare != 0) return@Comparator compare

      compare = a.description.compareTo(b.description)
      if (compare != 0) return@Comparator compare

      // Last tie-break on key subId, descending (b minus a); the subtraction assumes both subIds
      // are non-negative 24-bit values, which requirePersistable checks, so it cannot overflow.
      return@Comparator b.key.let { b ->
        a.key.let { a ->
          b.subId - a.subId
        }.toInt()
      }
    }

    val titleComparator = Comparator<LauncherItem> { a, b ->
      var c = a.sortKey.compareTo(b.sortKey)
      if (c == 0) {
        c = smartSortComparator.compare(a, b)
      }
      c
    }

    val alphaComparator = Comparator<LauncherItem> { a, b ->
      var c = a.sortKey.compareTo(b.sortKey)
      if (c == 0) {
        c = a.description.compareTo(b.description)
        if (c == 0) {
          c = a.key.let { a ->
            b.key.let { b ->
              b.subId - a.subId
            }.toInt()
          }
        }
      }
      c
    }

    // Smart sorting is the default when the preference is unset.
    fun pickComparator(preferences: SharedPreferences) = if (preferences.getBoolean(
        "dralalio.launcher.key.SMART_SORT", true)
    ) titleComparator else alphaComparator
  }

  /**
   * Only the key is printed.
   */
  override fun toString() = "Ii(l=***, i=$key)"

  infix fun isSameInstance(other: LauncherItem) = instanceId == other.instanceId
}

/**
 * The rank of each item category for smart sorting ([LauncherItem.smartSortComparator]). The
 * first-commit table is not in the tree and its categories are unknown, so no category ranks before
 * another: every item takes the comparator's "missing" order and the next step decides.
 */
private fun categoryOrder(): Map<Any?, Int> = emptyMap()

/** The category smart sorting ranks an item's target by; none is known (see [categoryOrder]). */
private val ShortcutTarget.category: Any?
  get() = null

/** An app's smart-sort score: its availability (1, 0 or -1 from its policy flags), higher first. */
private fun AppShortcut.score(): Int = availability
