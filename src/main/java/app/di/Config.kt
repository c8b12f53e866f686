package app.di

/**
 * What the batched-notifications summary sheet needs besides its model (bound in Koin as Config;
 * the first-commit ExtendedRepositoryDefinition builds it from six lookups in this order).
 * ItemListSync hands them to the NotificationSummaryPresenter it creates.
 */
class Config(
    @JvmField val flags: ComponentScope.FeatureFlags,
    @JvmField val policy: ListenerHub,
    @JvmField val batchListener: CalendarObserver,
    @JvmField val component: LauncherComponent,
    @JvmField val urlResolver: UrlResolver,
    @JvmField val networkStatus: NetworkStatus,
)
