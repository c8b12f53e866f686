package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Builds the usage-statistics component (AppComponent) for a campaign run on a given scope: the
 * bound AppComponent's collaborators with the caller's scope.
 */
class CampaignFactory : KoinComponent {
    fun create(scope: CoroutineScope): AppComponent {
        val base = get<AppComponent>()
        return AppComponent(scope, base.remoteConfig, base.config, base.database, base.contextHolder,
            base.context, base.usageAnalyticsManager, base.activityHooks, base.coinFlipSettings,
            base.calendarObserver, base.clock, base.cacheKeyMapper)
    }
}
