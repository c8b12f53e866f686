package app.di

/*
 * Koin keys that a holder product's factory resolves, whose first-commit class is not in the tree
 * and whose interface has no member (no caller calls one): each is bound to a class that holds
 * nothing, as in RegistrarBindings.kt. Nothing resolves the holders themselves (EventPublisher,
 * SyncServices, PreferencesStorage, ModuleBinding, PreferencesBackedService, ServiceHolder,
 * LauncherItemHelper), so these are built only if one of them is.
 */

object ViewHelperFactory : NewInstanceFactory<ViewHelper>(::ViewHelperInfo)
class ViewHelperInfo : ViewHelper

object TileHelperFactory : NewInstanceFactory<TileHelper>(::TileHelperInfo)
class TileHelperInfo : TileHelper

object TimeProviderFactory : NewInstanceFactory<TimeProvider>(::TimeProviderInfo)
class TimeProviderInfo : TimeProvider

object ModuleRegistryFactory : NewInstanceFactory<ModuleRegistry>(::ModuleRegistryInfo)
class ModuleRegistryInfo : ModuleRegistry

object ProfileRepositoryFactory : NewInstanceFactory<ProfileRepository>(::ProfileRepositoryInfo)
class ProfileRepositoryInfo : ProfileRepository

object ServiceHandleFactory : NewInstanceFactory<ServiceHandle>(::ServiceHandleInfo)
class ServiceHandleInfo : ServiceHandle

object AppUpdaterFactory : NewInstanceFactory<AppUpdater>(::AppUpdaterInfo)
class AppUpdaterInfo : AppUpdater

object LaunchStateFactory : NewInstanceFactory<LaunchTracker.LaunchState>(::LaunchStateInfo)
class LaunchStateInfo : LaunchTracker.LaunchState
