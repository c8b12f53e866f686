package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
 * Koin singles that DescriptorRegistrar / ServiceModule register but that nothing in the tree
 * resolves, and whose first-commit definition and class are not in the tree: each factory builds
 * its bound class, which holds nothing (its members are unknown). ItemSource and Cache are the two
 * that are resolved (SourceProvider's SourceHolder, SyncServicesProvider's SyncServices), still
 * with no member anyone reads.
 */

/** A Koin definition that builds its product with no dependencies. */
open class NewInstanceFactory<T>(private val create: () -> T) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, parameters: ParametersHolder): T = create()
}

object ProviderBundle : NewInstanceFactory<ProviderInfo>(::ProviderInfo)
class ProviderInfo

object ServiceWrapper : NewInstanceFactory<ServiceInfo>(::ServiceInfo)
class ServiceInfo

object WrapperDefinition : NewInstanceFactory<RepositoryInfo>(::RepositoryInfo)
class RepositoryInfo

object SyncDefinition : NewInstanceFactory<SyncInfo>(::SyncInfo)
class SyncInfo

object ActivityFactory : NewInstanceFactory<ActivityInfo>(::ActivityInfo)
class ActivityInfo

object SettingsProvider : NewInstanceFactory<SettingsInfo>(::SettingsInfo)
class SettingsInfo

object ScopeInfoDefinition : NewInstanceFactory<ScopeInfo>(::ScopeInfo)
class ScopeInfo

object ThemeInfoDefinition : NewInstanceFactory<ThemeInfo>(::ThemeInfo)
class ThemeInfo

object GestureScreenProvider : NewInstanceFactory<GestureInfo>(::GestureInfo)
class GestureInfo

object DatabaseDefinition : NewInstanceFactory<DatabaseHolder>(::DatabaseHolder)
class DatabaseHolder

object PrefsFactory : NewInstanceFactory<BindingInfo>(::BindingInfo)
class BindingInfo

object ScopeFactory : NewInstanceFactory<ScopeInfo2>(::ScopeInfo2)
class ScopeInfo2

object BindingFactory : NewInstanceFactory<DataInfo>(::DataInfo)
class DataInfo

object GuardFactory : NewInstanceFactory<GuardInfo>(::GuardInfo)
class GuardInfo

object FeatureFactory : NewInstanceFactory<FeatureInfo>(::FeatureInfo)
class FeatureInfo

object TagSinkFactory : NewInstanceFactory<TagSink>(::TagSink)
class TagSink

object SessionContextFactory : NewInstanceFactory<CacheSource>(::CacheSource)
class CacheSource

object UsageFactory : NewInstanceFactory<UsageStatsSource>(::UsageStatsSource)

/**
 * The bound UsageSource (UsageAnalyticsManager's and UsageReporter's). The at-a-glance usage row it
 * would reload is not in the tree (nothing produces UsageStatsInfo), so there is nothing to reload.
 */
class UsageStatsSource : UsageSource {
    override fun refresh() {}
}

object ItemSourceProvider : NewInstanceFactory<ItemSource>(::ItemSource)

/** The items a SourceHolder (SourceProvider) is given; first-commit subclasses such as ListItemSource add the items. */
open class ItemSource

object CacheFactory : NewInstanceFactory<Cache>(::Cache)

/** SyncServices' last dependency (SyncServicesProvider); nothing reads it. */
class Cache
