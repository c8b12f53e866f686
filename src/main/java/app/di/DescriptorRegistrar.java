package app.di;

/**
 * Stateless singleton that acts as a one-argument function over a ComponentModule, so it can be
 * handed wherever a Function1 module initializer is expected.
 */
public final class DescriptorRegistrar extends LambdaBase implements Function1 {
   /**
    * Shared instance. The class holds no fields, so one instance can serve every caller.
    */
   public static final DescriptorRegistrar INSTANCE = new DescriptorRegistrar();

   public DescriptorRegistrar() {
      // The arity of 1 matches the single argument accepted by invoke.
      super(1);
   }

   // Builds one definition per factory and registers it when the module accepts new bindings.
   public final void registerAll(ComponentModule module) {
      // Each entry pairs one factory singleton with the class it is bound to. The factory's name
      // does not always match the bound class, for example FourDependencyFactory is bound to
      // SaveSystemService, so check the class literal rather than the factory name when looking
      // for a binding.
      DependencyFactory saveSystemFactory = FourDependencyFactory.INSTANCE;
      // This scope reference and the scope type on the next line are reused by every definition
      // below. Changing either one here changes the scope of every binding this method registers.
      ScopeRef scopeRef = ScopeHolder.ROOT;
      ScopeType scopeType = ScopeType.DEFAULT;
      // The descriptor is built through PrefsUtil.createWith before shouldRegister is asked, so it
      // is created even when the module then declines it. Every entry below follows this
      // build-then-check shape; keep new entries the same.
      BindingDescriptor saveSystemBinding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SaveSystemService.class), null, saveSystemFactory, 1, scopeType), module);
      // shouldRegister is asked again before each binding rather than once for the whole method.
      // If its answer changes partway through, only the bindings checked after the change are
      // affected.
      if(module.shouldRegister()) {
         module.register(saveSystemBinding);
      }

      DependencyFactory gestureFactory = GestureDefinition.INSTANCE;
      BindingDescriptor gestureBinding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(GestureScreen.class), null, gestureFactory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(gestureBinding);
      }

      DependencyFactory networkFactory = NetworkClientDefinition.INSTANCE;
      BindingDescriptor networkBinding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(NetworkClient.class), null, networkFactory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(networkBinding);
      }

      DependencyFactory factory = PageCacheDefinition.INSTANCE;
      BindingDescriptor binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(EventStore.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      // The factory and binding variables are reused from here on. Each entry overwrites both
      // before it registers, so no value carries over from one entry to the next.
      factory = SingleDependencyFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(StateHolder.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DatabaseBundleFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ServiceRegistry2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ContextServiceFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(LauncherDependencies.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = LocaleFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(RecordRef.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = TripleServiceFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ComponentTriple.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ProviderWrapperFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ListenerHub.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SyncCoordinatorDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(NotificationBundle.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ExtendedRepositoryDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(Config.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = WallpaperDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(CrashReporter.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SingleDependencyFactoryB.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ConfigWatcher.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PairRepositoryDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(PairRepository.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = RepositoryProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(RepositoryService.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = BundleDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ComponentBundle2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SchedulerDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ShortcutDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ShortcutSettings.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PairedStateFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(Pair2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PreferencesStoreProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ColorPalette.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ProviderBundle.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ProviderInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = FourComponentFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ComponentInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ModuleBindingFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ModuleInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ScopedDependencyFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ScopedInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PreferencesBackedFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(PreferenceInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ServiceWrapper.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ServiceInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = QuadDependencyFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(RequestContext.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ThemeDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ThemeScreen.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = WrapperFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ItemWrapper2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SingleDependencyFactory3.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(StatsCache.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = HookedPairFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(PairInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = FiveDependencyFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(WidgetInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = WidgetDefinition2.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(Dispatcher.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ContentLinkFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ServiceBinding.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = LoggerDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ScreenLogger.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = WidgetServiceFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(WidgetServiceInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ResourceDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SingleDependencyFactory2.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(Reporter.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = RepositoryFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(CommandBus.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ShareLinkFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ShareLinkInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = BookmarkDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(BookmarkInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DataSourceProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ServiceTypeC.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SyncProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ServiceComponents.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PreferencesRepositoryFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(GestureConfig.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = MigrationFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(Migrations.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PreferencesStorageFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(StorageInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PreferencesBackedFactory2.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(PreferencesInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SeventeenComponentFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ComponentHolder.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ContextServiceFactory2.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ScopeContext.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = AppServicesFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(AppServices.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = WrapperDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(RepositoryInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DatabaseComponentFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(DatabaseInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ConfigProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ConfigService.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SyncDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SyncInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PreferenceStoreDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = TwelveComponentFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(TwelveInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ServiceBundleFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(AppComponents.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = LauncherScreenDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(LauncherScreen.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ActivityFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ActivityInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PreferenceStorageProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(PreferenceStore2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SettingsProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SettingsInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PairCoordinatorDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(PairCoordinator.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PairServiceFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(PairServiceInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = AppSettingsDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(AppSettings2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SaveSystemDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SaveSystemScreen.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = WidgetSessionFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(WidgetSessionInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ProfileFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ProfileInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ScopeInfoDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ScopeInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ItemFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ThemeInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = GestureScreenProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(GestureInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SourceProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SourceHolder.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ItemSourceProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ItemSource.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ComposedServiceFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ComposedInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PreferencesServiceFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(AppSettings.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ThemeFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(LayoutInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ThemeDefinition2.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ThemeDefInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = BackupDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(BackupScreen.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PreferencesServiceFactory2.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SettingsInfo2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = BackupManagerFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(BackupInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DatabaseTripleFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(DatabaseTripleInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SaveGameRepositoryFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SaveGameInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DatabaseDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(DatabaseHolder.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = WidgetDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(WidgetComponents.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DatabaseServiceFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(RenameOptions.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = WidgetServiceFactory2.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(WidgetServiceInfo2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ScopedPairFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ScopedPairInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = CoreServicesProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(CoreServices.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = StorageSyncFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(GridConfig.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PrefsFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(BindingInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ScopeFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ScopeInfo2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DatabaseBackedFactory2.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(DatabaseBackedInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SyncServicesProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SyncServicesInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ComponentFactory.INSTANCE;
      // These two reassignments set the same values that were assigned at the start of the method.
      // Every definition in this method therefore shares the root scope and the default scope
      // type. A binding that needs a different scope must set its own values and restore them
      // afterwards, or all the entries that follow will pick up the change.
      scopeRef = ScopeHolder.ROOT;
      scopeType = ScopeType.DEFAULT;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ComponentBundle.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = CacheFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(Cache.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = BindingFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(DataInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = StorageProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(StorageServices.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = HistoryDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ContextLinkFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ContextLinkInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ActivityItemDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ActivityItemFactory.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = IconLoaderFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(IconLoader2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SaveDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(Scheduler.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = TwoDependencyFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(TwoInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ScopedItemDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ScopedItemFactory.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = TrackerFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(Tracker.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SingleServiceDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SingleService.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SixComponentFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SixInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SettingsDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ServiceDefinitionE.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = GuardFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(GuardInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = PreferencesAndDatabaseFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(PreferencesDbInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DockDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(DockScreen.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DatabaseBackedFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ServiceTypeA.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = IconPackDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(IconPackScreen.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ServicePairFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ServicePairInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DeviceInfoFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(DeviceInfo2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ClientProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ClientService.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ProviderFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ProviderInfo2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SessionProvider.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SessionInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SettingsDefinition2.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = DataSourceDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(DataSource2.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = FeatureFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(FeatureInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = AudioSettingsFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(AudioInfo.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = ConfigFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(ConfigContext.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = SingleComponentFactory.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(TokenStore.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

      factory = WidgetRepositoryDefinition.INSTANCE;
      binding = PrefsUtil.createWith(new InstanceDefinition<>(scopeRef, Reflection.getOrCreateKotlinClass(WidgetHost.class), null, factory, 1, scopeType), module);
      if(module.shouldRegister()) {
         module.register(binding);
      }

   }

   @Override
   public Object invoke(Object module) {
      // The cast throws ClassCastException for any argument that is not a ComponentModule, so
      // callers must pass the module being populated.
      this.registerAll((ComponentModule)module);
      // Returns the Unit value because the function is run only for its registration side effects.
      return UnitObject.instance;
   }
}
