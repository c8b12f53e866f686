package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.view.View
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.di.CacheKeyMapper as BackupStore
import app.di.HomeMode as SessionState
import app.di.ResultHandler as SectionController

/**
 * Loads the session for [scope] off the calling thread, registers it with the scope
 * and builds the [PaletteScope] for a host from the Koin-provided dependencies.
 */
class SessionRepository(
  @JvmField val scope: SessionScope,
  private val requestContext: RequestContext,
) : AbstractController(), KoinComponent {
  /**
   * Dependencies are resolved from Koin when the repository is constructed, so a missing
   * definition fails at construction rather than on first load.
   */
  private val dockLayout: DockLayout = get()
  private val dataSource: BackupStore = get()
  private val mapper: SectionController = get()
  private val store: LauncherComponent = get()
  /**
   * Read once at construction from the dock layout.
   */
  @JvmField val state: SessionState = dockLayout.getScreenState()

  var initialized = false

  /** The screen the sheet was opened on; an option that moves to another screen clears it. */
  @JvmField var pendingState: SessionState? = state

  /** Set while the icon or name dialog shown from the sheet is open. */
  @JvmField var editing = false

  override suspend fun createPresenter(host: PresenterHost): PaletteScope {
    // The load runs on the IO dispatcher so a blocking store read never runs on the caller's
    // thread; execution resumes on the caller's context before the session is added to the scope.
    val session = withContext(Dispatchers.IO) { dataSource.load(scope.getKey()) }
    scope.add(session)

    lateinit var presenter: PaletteScope
    presenter = PaletteScope(
      host,
      this,
      store,
      mapper,
      dockLayout,
      CardConfig(store),
      requestContext.featureFlags,
      object : CardListener {
        /** The icon opens the icon sources for the item (WallpaperUpdateLambda, in the sheet's scope). */
        override fun onThumbnailClick(view: View) {
          presenter.scope.launch { WallpaperUpdateLambda(presenter).invokeSuspend() }
        }
        override fun onRetryClicked(view: View) = rename(scope.item, store.scope)
      },
      requestContext.iconAssistant,
    )
    return presenter
  }
}

/** The item of [request] as the store holds it, installed or not (an uninstalled app's sheet offers Install and Remove; the button's quick actions). */
private fun BackupStore.load(request: RestoreRequest): LauncherItem? = getItem(request, false)

private fun SessionScope.getKey(): RestoreRequest = item.key

private fun SessionScope.add(session: LauncherItem?) = setItem(session)
