/*
 * Shows widget previews grouped by the app that provides them. When attached, it registers with
 * widgetManager and builds the groups on a background dispatcher through GroupLoader, then
 * launchSync leads to performSync. performSync lists a title, a category, every group, and preview
 * rows only under the group whose app equals userHandle. refresh and package updates rebuild the
 * groups, and onDetach unregisters.
 */
package app.di

import app.di.LauncherItem as AppItem
import app.di.Screen as Owner
import app.di.ShortcutTarget as NotificationKey
import app.di.SortedItemList as ComponentContext
import dralalio.launcher.R
import dralalio.launcher.settings.SettingsActivity
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetSection(
  val context: ComponentContext,
  private val owner: Owner,
  private val settingsOnly: Boolean,
  private val config: ConfigContext,
  private val cellSpan: TokenStore,
  h: Owner.Payload,
  private val appLookup: SevenDependencyService,
  val widgetManager: WidgetManager,
) : AbstractDeferredSync(h, HomeMode.WIDGET_PREVIEW), ItemManager.Listener {

  /**
   * If context equals PackageHelper.defaultPackage(), the title is the replace text for a folder
   * and the add text otherwise; any other context gets the select-widget text.
   */
  private val titleResId = when {
    context == PackageHelper.defaultPackage() -> when {
      context.isFolder() -> R.string.pref_custom_widget_replace
      else -> R.string.pref_custom_widget_add
    }
    else -> R.string.app_options_select_widget
  }
  private val headerItem = ToolbarState(appContext.getText(titleResId), mode = 1)

  init {
    appContext.packageManager
  }

  /**
   * Each load replaces this list as a whole, and performSync reads whichever list is current when
   * it runs.
   */
  var groups: List<WidgetGroup> = emptyList()

  // Key of the group whose widget previews are shown
  var userHandle: NotificationKey? = null

  override fun getToolbarState(): ToolbarState {
    return headerItem
  }

  override fun onAttach() {
    super.onAttach()
    widgetManager.listeners.add(this)
    loadGroups()
  }

  fun loadGroups() {
    scope.launch {
      // The groups are built off the main path, and launchSync runs only after the assignment, so
      // the sync sees the new groups.
      groups = withContext(Dispatchers.Default) {
        GroupLoader(this@WidgetSection).load()
      }
      launchSync()
    }
  }

  override suspend fun performSync(): SyncResult {
    val sections = withContext(Dispatchers.Default) {
      val sections = Sections(16)
      sections.add(TitleItem(database.database))
      sections.add(CategoryItem(appContext, titleResId))

      for (group in groups) {
        sections.add(group)

        // GroupLoader skips any provider that doesn't resolve, so a group's app is never null;
        // while userHandle is null, no previews are added.
        if (group.app == userHandle) {
          for (info in group.widgets) {
            val adapter = WidgetPreviewClickAdapter(this@WidgetSection)
            sections.add(
              WidgetPreviewItem(
                info,
                adapter,
                group.sortOrder,
                cellSpan.value
              )
            )
          }
        }
      }
      sections
    }

    if (sections.items.isEmpty()) {
      appContext.toast(R.string.error_unknown, appContext, 0)
    }

    return SyncResult(sections.items, sections.build())
  }

  override fun consumesBack(): Boolean {
    return when {
      // In settings-only mode, Back opens SettingsActivity and reports the press as handled.
      settingsOnly -> {
        SettingsActivity.open(appContext, null)
        true
      }
      else -> {
        super.consumesBack()
      }
    }
  }

  override fun onDetach() {
    super.onDetach()
    // This removes the listener that onAttach added, so the manager stops calling back a detached
    // section.
    widgetManager.listeners.remove(this)
  }

  override fun refresh() {
    loadGroups()
  }

  override fun onPackagesUpdated(
    added: Set<AppItem>,
    removed: Set<AppItem>,
    changed: Set<AppItem>,
  ) {
    scheduleSyncIfNeeded()
    loadGroups()
  }

  private class GroupLoader(private val section: WidgetSection) {
    fun load(): List<WidgetGroup> {
      val infos = section.widgetManager.getWidgets(null, true, 0)
      val providerToInfo = LinkedHashMap<NotificationKey, MutableList<WidgetInfo>>()
      for (info in infos) {
        // The LinkedHashMap keeps providers in first-seen order, so widgets A1, B1, A2 become
        // A:[A1, A2] and B:[B1].
        providerToInfo.getOrPut(info.itemInfo) { ArrayList() }.add(info)
      }

      val groups = ArrayList<WidgetGroup>()
      for ((provider, widgets) in providerToInfo) {
        val app = section.appLookup.resolvePackage(provider) ?: continue
        groups.add(WidgetGroup(
          section,
          app,
          widgets.sorted(),
          section.config.config,
          section.config.context
        ))
      }

      if (groups.size > 1) {
        // Groups are ordered by ascending priority, and the stable sort keeps first-seen order
        // among equal priorities.
        groups.sortWith(GroupOrderComparator())
      }
      return groups
    }

    private class GroupOrderComparator : Comparator<WidgetGroup> {
      override fun compare(a: WidgetGroup, b: WidgetGroup): Int {
        return compareValues(a.priority, b.priority)
      }
    }
  }

  private class WidgetPreviewClickAdapter(private val section: WidgetSection) : (WidgetPreviewItem) -> Unit {
    override fun invoke(item: WidgetPreviewItem) {
      // Each click runs on the section's scope, not on the caller's thread.
      section.scope.launch {
        item.clickWidgetPreview(section)
      }
    }
  }
}
