package app.di

import android.content.Context
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope

/**
 * The dependencies of a [NotificationAccessManager] other than its dots controller, bound in Koin
 * (SaveSystemDefinition builds it); NotificationDotsController builds its access manager from
 * them, in the manager's constructor order.
 */
class SaveSystemScreen(
    @JvmField val activeMediaTracker: DialogHelper,
    @JvmField val iconFactory: AnalyticsLogger,
    @JvmField val errorReporter: Database,
    @JvmField val dispatchers: UserResolver,
    @JvmField val activityHooks: CoroutineScope,
    @JvmField val manifestProperties: Context,
    @JvmField val permissionChecker: OnboardingManager,
    @JvmField val scope: CacheKeyMapper,
)
