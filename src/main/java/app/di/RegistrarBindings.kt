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

object ProviderBundle : (Scope, ParametersHolder) -> ProviderInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProviderInfo = ProviderInfo()
}

class ProviderInfo

object ServiceWrapper : (Scope, ParametersHolder) -> ServiceInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceInfo = ServiceInfo()
}

class ServiceInfo

object WrapperDefinition : (Scope, ParametersHolder) -> RepositoryInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RepositoryInfo = RepositoryInfo()
}

class RepositoryInfo

object SyncDefinition : (Scope, ParametersHolder) -> SyncInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncInfo = SyncInfo()
}

class SyncInfo

object ActivityFactory : (Scope, ParametersHolder) -> ActivityInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ActivityInfo = ActivityInfo()
}

class ActivityInfo

object SettingsProvider : (Scope, ParametersHolder) -> SettingsInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsInfo = SettingsInfo()
}

class SettingsInfo

object ScopeInfoDefinition : (Scope, ParametersHolder) -> ScopeInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScopeInfo = ScopeInfo()
}

class ScopeInfo

object ThemeInfoDefinition : (Scope, ParametersHolder) -> ThemeInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ThemeInfo = ThemeInfo()
}

class ThemeInfo

object GestureScreenProvider : (Scope, ParametersHolder) -> GestureInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GestureInfo = GestureInfo()
}

class GestureInfo

object DatabaseDefinition : (Scope, ParametersHolder) -> DatabaseHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DatabaseHolder = DatabaseHolder()
}

class DatabaseHolder

object PrefsFactory : (Scope, ParametersHolder) -> BindingInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BindingInfo = BindingInfo()
}

class BindingInfo

object ScopeFactory : (Scope, ParametersHolder) -> ScopeInfo2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScopeInfo2 = ScopeInfo2()
}

class ScopeInfo2

object BindingFactory : (Scope, ParametersHolder) -> DataInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DataInfo = DataInfo()
}

class DataInfo

object GuardFactory : (Scope, ParametersHolder) -> GuardInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GuardInfo = GuardInfo()
}

class GuardInfo

object FeatureFactory : (Scope, ParametersHolder) -> FeatureInfo {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureInfo = FeatureInfo()
}

class FeatureInfo

object TagSinkFactory : (Scope, ParametersHolder) -> TagSink {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TagSink = TagSink()
}

class TagSink

object SessionContextFactory : (Scope, ParametersHolder) -> CacheSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CacheSource = CacheSource()
}

class CacheSource

object UsageFactory : (Scope, ParametersHolder) -> UsageStatsSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UsageStatsSource = UsageStatsSource()
}

class UsageStatsSource

object ItemSourceProvider : (Scope, ParametersHolder) -> ItemSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ItemSource = ItemSource()
}

/** The items a SourceHolder (SourceProvider) is given; first-commit subclasses such as ListItemSource add the items. */
open class ItemSource

object CacheFactory : (Scope, ParametersHolder) -> Cache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Cache = Cache()
}

/** SyncServices' last dependency (SyncServicesProvider); nothing reads it. */
class Cache
