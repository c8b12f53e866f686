package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.KoinComponent
import org.koin.core.component.get

/**
 * Loads the session for [scope] off the calling thread, registers it with the scope
 * and builds the [PaletteScope] for a host from the Koin-provided dependencies.
 */
class SessionRepository(
  private val scope: SessionScope,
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
  val state: SessionState = dockLayout.getScreenState()

  private var initialized = false

  override suspend fun loadSession(host: PresenterHost): PaletteScope {
    // The load runs on the IO dispatcher so a blocking store read never runs on the caller's
    // thread; execution resumes on the caller's context before the session is added to the scope.
    val session = withContext(Dispatchers.IO) { dataSource.load(scope.getKey()) }
    scope.add(session)

    return PaletteScope(
      host = host,
      repository = this,
      store = store,
      mapper = mapper,
      dockLayout = dockLayout,
      userId = requestContext.userId,
      token = requestContext.token,
      locale = requestContext.locale,
      deviceId = requestContext.deviceId,
    )
  }
}
