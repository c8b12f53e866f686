package app.di

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * The first start (Koin single, DataSourceProvider, bound as ServiceTypeC): the view model of the
 * first-start screen, FirstStartFragment, which is built from its collaborators (its featureFlags
 * and dockLayout, and itself as the accept step's dependencies: prefs, analytics, scheduler,
 * dispatcher, logger). The twelve collaborators are in the factory's order.
 */
class DataSourceService(
    @JvmField val scope: CoroutineScope,
    @JvmField val prefs: SharedPreferences,
    @JvmField val featureConfig: RemoteConfig,
    @JvmField val analytics: Analytics,
    @JvmField val scheduler: FeedRepository,
    @JvmField val logger: AnalyticsLogger,
    @JvmField val wallpaperController: WallpaperController,
    @JvmField val dispatcher: Dispatcher,
    @JvmField val featureFlags: ComponentScope.FeatureFlags,
    @JvmField val dockLayout: DockLayout,
    @JvmField val serviceComponents: ServiceComponents,
    @JvmField val reporter: Reporter,
) : OnboardingViewModel(), ServiceTypeC {

    /**
     * The start found a first start (no BOOT_STATE stored) and skipped its warm-up: [flag] tells
     * whether work the first start waits for still runs (none: the start passes false). The
     * first-start screen is then shown over the home screen.
     */
    override fun setFlag(flag: Boolean) {
        backgroundVisible.value = flag
        featureFlags.dialogHelper.register(this, OverlayType.HOME)
    }

    override suspend fun createPresenter(host: PresenterHost): ComponentScope<out AbstractController> =
        FirstStartFragment(host, this, featureFlags, this, dockLayout)
}
