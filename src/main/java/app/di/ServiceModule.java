package app.di;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import dralalio.launcher.savesystem.Database;
import dralalio.launcher.widget.WidgetManager;

// Registers the launcher's services and their factories with the given module.
public final class ServiceModule extends LambdaBase implements UnaryFunction {
   /**
    * Shared stateless instance. invoke keeps no state between calls, so one instance can configure
    * any number of modules.
    */
   public static final ServiceModule INSTANCE = new ServiceModule();

   /**
    * Declares every launcher service in one place. Each entry pairs a class key with the factory
    * that builds it, under the root scope. Apart from AppCoroutineScope, every entry passes kind
    * 1. The order of the calls is the order in which bindings reach the module.
    */
   public final void configure(ComponentModule module) {
      // Every definition below uses this same root scope. Reading it once keeps all entries under
      // one scope.
      ScopeQualifier scope = Scopes.root;
      // SystemEventReceiver is the only entry built by hand as a Binding. It is passed to
      // module.register and then to module.add without checking shouldAdd, so it is added on every
      // call.
      InstanceDefinition definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(SystemEventReceiver.class), null, ContextWrapperFactory.INSTANCE, 1, ScopeHolder.key);
      Binding binding = new Binding(definition);
      module.register(binding);
      // This add runs unconditionally, unlike the shouldAdd-guarded adds that follow.
      module.add(binding);

      // From here on, PreferenceUtils.createWith receives the module and returns the binding. The
      // binding is then added only when module.shouldAdd() is true, so when it is false these
      // entries go through createWith but skip add.
      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Database.class), null, ValueLookupFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      // This check runs again for each entry instead of once up front, so each add follows its own
      // createWith call.
      if(module.shouldAdd()) {
         module.add(binding);
      }

      // Keyed by the platform SharedPreferences class, so lookups by that type resolve to this
      // entry's factory.
      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(SharedPreferences.class), null, FieldAccessorDefinition.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(FeatureFlags3.class), null, ConfigValueFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(SecondaryConfig.class), null, SecondaryConfigValueFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(FeatureFlags2.class), null, ContextServiceFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(HttpApi.class), null, EmptyInstanceFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ServiceDefinitionP.class), null, ServiceFactoryB.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Delayable.class), null, ContextBoundFactory2.instance, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      // Keyed by the platform PackageManager class, so lookups by that type resolve to this
      // entry's factory.
      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PackageManager.class), null, PackageManagerDefinition.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ActivityHooks.class), null, PolicyFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PermissionManager2.class), null, ContextTripleFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Dispatcher2.class), null, DispatcherFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(TagSink.class), null, TagSinkFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(GraphConfig.class), null, PreferencesGraphFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(IconPackProvider.class), null, PreferencesBackedFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PairConfig.class), null, PairFactory.instance, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(IconSettingsObserver.class), null, ContextServiceFactory2.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(NotificationManagerProvider.class), null, ContextHelperFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(AnalyticsLogger.class), null, PreferencesStoreFactory2.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ItemTracker.class), null, QuadComponentFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(UserResolver.class), null, LightContextFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(IconShapeManager.class), null, CacheManagerDefinition.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PairOwner.class), null, PairServiceFactory2.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(CacheSource.class), null, SessionContextFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ActionRouter.class), null, ActionFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(OverlayState.class), null, CacheStoreFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(UsageStatsSource.class), null, UsageFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(CalendarObserver.class), null, ContextBoundDefinition.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(WeatherDataSource.class), null, WeatherSourceFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ActionPair.class), null, ActionPairFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ContextService.class), null, ContextFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Bounds.class), null, DefaultInstanceFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(LabelFormatter.class), null, NoArgFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(NetworkStatus.class), null, PreferencesStoreDefinition.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(SingleDependencyService.class), null, SingleDependencyFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ContextOnlyService.class), null, ContextOnlyFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ContextAwareHolder.class), null, ContextAwareFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(NotificationDotsController.class), null, PreferencesStoreFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Resolver2.class), null, TripleServiceFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ContentIndex.class), null, PairServiceFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ScreenState.class), null, ScreenStateFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(SubscriptionPrefs.class), null, SubscriptionFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(BillingRepository.class), null, StorageServicesFactory2.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ChannelReceiver.class), null, ContextDependentFactory.instance, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(TaskCallback.class), null, PreferencesServiceFactoryB.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(SyncController.class), null, ProfileStoreFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PreferencesService.class), null, PreferencesFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(RetryPolicy.class), null, SharedPreferencesGraphFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(CoinFlipSettings.class), null, PreferencesServiceFactoryD.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(CacheKeyMapper.class), null, CacheKeyFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(BookmarkStore.class), null, BookmarkStoreFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Clock.class), null, ClockFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(WallpaperController.class), null, WidgetSettingsFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ItemHolder.class), null, ServicesFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Clock2.class), null, PreferencesServiceFactoryA.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ViewFilter.class), null, ContextServiceFactory3.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(IconPackLoader.class), null, PageStoreFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(SettingsProvider.class), null, SettingsProviderFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ActionHandler.class), null, ServiceFactoryA.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(FolderCreator.class), null, ContextServiceFactory4.instance, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PreferencesFourService.class), null, PreferencesFourDependencyFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(CalendarEvents.class), null, CalendarEventsFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(WeatherManager.class), null, FullServicesFactory.instance, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(UsageAnalyticsManager.class), null, FullGraphFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Analytics.class), null, SyncManagerFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ManagedProfileWatcher.class), null, SevenDependencyFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(FileIndex.class), null, MainServicesFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Dependency.class), null, DependencyFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(IconLoader.class), null, IconLoaderFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ItemFactory.class), null, SettingsManagerFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ShortcutPinner.class), null, ContextGraphFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      // WidgetManager and WidgetManagerService are separate keys with separate factories. A lookup
      // of one type does not resolve to the other's binding.
      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(WidgetManager.class), null, WidgetManagerFactory.instance, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(WidgetManagerService.class), null, WidgetManagerFactory2.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ReplyController.class), null, SyncServicesFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(AppComponent.class), null, SaveManagerFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(SignInValidator.class), null, AppFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(UrlResolver.class), null, UrlFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(AtAGlanceController.class), null, PreferencesServiceFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(HomeViewModel.class), null, SessionFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(DockLayout.class), null, GameEngineFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(DownloadTask.class), null, DownloadManagerFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ResultHandler.class), null, SettingsRepositoryFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PopupWidgetPresenter.class), null, SaveRepositoryFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(TagRepository.class), null, PreferencesServiceFactoryE.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(IconAssistantSettings.class), null, IconAssistantFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(IconPackViewModel.class), null, AppComponentsFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(IconAssistantController.class), null, LauncherServicesFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(OcDao.class), null, DatabaseIdFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PurchaseDao.class), null, DatabaseFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(IconPacks.class), null, DatabaseProviderFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PurchaseDao2.class), null, DatabaseHandleFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ActivityDao.class), null, DatabaseAccessor.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      // This reassigns the same Scopes.root value used above, so the entries after it share a
      // scope with the earlier ones.
      scope = Scopes.root;
      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PostDao.class), null, DatabaseStatsFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(QuerySource.class), null, DatabaseQueryFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PageDao.class), null, DatabaseSummaryFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(AbstractStreamCodec.class), null, StreamCodecFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(FeedDao.class), null, DatabasePlayerCountFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(SurveyDao.class), null, SurveyFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(FontLoader.class), null, DatabaseMigratorFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(DialogHelper.class), null, PreferenceStoreFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(SurveyPromptController.class), null, SurveyPromptFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(AppSettings.class), null, CoreServicesDefinition.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PromptFactory.class), null, ItemInfoFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ContextSource.class), null, ContextAwareFactory2.instance, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ServiceSource.class), null, ContextServiceFactory5.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ContextSettingsService.class), null, ContextSettingsFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ContextBoundService.class), null, ContextBoundFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      // kind 2: registered directly with its own instance factory
      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(AppCoroutineScope.class), null, ReferenceFactory.INSTANCE, 2, ScopeHolder.key);
      // Registration happens before the Payload entry, so the remaining entries are declared after
      // this factory is already in the module.
      module.register(new SingletonInstanceFactory(definition));
      // Back to kind 1 and the createWith-then-conditional-add pattern for the remaining entries.
      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Payload.class), null, SettingsRepositoryDefinition.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(PayloadEntry.class), null, ProviderPairFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(FeatureFlags.class), null, PairedServiceDefinition.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(ItemInfoIconCacheWatcher.class), null, StorageServicesFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(Dependencies.class), null, SettingsStoreFactory.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

      definition = new InstanceDefinition(scope, QualifierHelper.createKotlinClass(EntityDao.class), null, PreferencesServiceFactoryC.INSTANCE, 1, ScopeHolder.key);
      binding = PreferenceUtils.createWith(definition, module);
      if(module.shouldAdd()) {
         module.add(binding);
      }

   }

   /**
    * Entry point used when this object is applied as a function to a module.
    */
   @Override
   public Object invoke(Object module) {
      // The argument must be a ComponentModule. Any other type fails this cast with a
      // ClassCastException before anything is registered. A null argument passes the cast, and the
      // first call on module inside configure then throws.
      this.configure((ComponentModule)module);
      // Returns the shared unit value rather than a result, because configuring only has side
      // effects on the module.
      return UnitObject.instance;
   }

   /**
    * Passes 1 to LambdaBase, matching the single argument that invoke accepts.
    */
   public ServiceModule() {
      super(1);
   }
}
