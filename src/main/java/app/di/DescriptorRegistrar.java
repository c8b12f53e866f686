/*
 * Fills a Koin Module with a fixed sequence of bean definitions, each pairing one stateless
 * factory object's INSTANCE with one class literal. DescriptorRegistrar is itself a one-argument
 * Kotlin function value, so its shared INSTANCE can be passed wherever a Module-receiving block is
 * expected. invoke casts its argument to Module and hands it to registerAll. For every entry,
 * registerAll builds a definition with KoinDefs.bean in the root scope and passes it with the
 * module to PreferenceUtils.createWith. When the module carries the createdAtStart flag, the
 * returned SingleInstanceFactory then goes to Module.prepareForCreationAtStart so Koin builds that
 * instance during startup. The scope qualifier, the null third argument, the literal 1 and the
 * empty list are identical for all entries, so entries differ only in their factory and bound
 * class.
 */
package app.di;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import common.DockLayoutConfig;
import common.ScrollConfig;
import common.ShortcutConfig;

/**
 * Extends kotlin.jvm.internal.Lambda and implements Function1, the runtime shape of a Kotlin
 * function value taking one argument. It declares no instance fields, so one instance can serve
 * every caller; the only state touched is the Module passed in, which is changed in place.
 */
public final class DescriptorRegistrar extends Lambda implements Function1 {
   /**
    * Shared instance used as the module-building function. Since the class keeps no state of its
    * own, reusing it for several modules carries nothing from one call to the next.
    */
   public static final DescriptorRegistrar INSTANCE = new DescriptorRegistrar();

   /**
    * The arity 1 given to Lambda is what Kotlin reports for this function value and must match the
    * single parameter accepted by invoke.
    */
   public DescriptorRegistrar() {
      super(1);
   }

   // Builds one definition per factory and registers it when the module accepts new bindings.
   public final void registerAll(Module module) {
      // Each entry pairs one factory singleton with the class it is bound to. The factory's name
      // does not always match the bound class, for example FourFunction2 is bound to
      // SaveSystemService, so check the class literal rather than the factory name when looking
      // for a binding.
      Function2 saveSystemFactory = FourDependencyFactory.INSTANCE;
      // Read once here and then passed as the first argument of every bean call, so all entries
      // above the reassignment further down share this one qualifier object.
      Qualifier scopeRef = ScopeRegistry.Companion.getRootScopeQualifier();
      // A read-only Kotlin empty list, shared as the last bean argument of every entry; no entry
      // can add to it and change what later entries receive.
      List scopeType = CollectionsKt.emptyList();
      // The bean arguments are, in order: the scope qualifier, the bound class as a KClass, null,
      // the factory, the literal 1 and the list. createWith returns the SingleInstanceFactory that
      // the start-up step below needs. The factory here is FourDependencyFactory, and the class it
      // is bound to is FolderSyncJob. Nothing in registerAll calls a factory itself, so entries
      // need not appear before the entries whose types their factories use.
      SingleInstanceFactory saveSystemBinding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(FolderSyncJob.class), null, saveSystemFactory, 1, scopeType), module);
      // _createdAtStart is the flag the module was built with. When it is true,
      // prepareForCreationAtStart adds this factory to the module's eager set, and Koin creates
      // those instances as soon as the module is loaded. When it is false this step is skipped. A
      // null module fails here with a NullPointerException at the latest, because
      // get_createdAtStart is called on it.
      if (module.get_createdAtStart()) {
         // Must receive the same factory object that createWith returned; a newly built definition
         // would not be the factory that was registered.
         module.prepareForCreationAtStart(saveSystemBinding);
      }

      // GestureDefinition is bound to GestureScreen. This entry and the next keep their own local
      // variable names; the entry after them switches to the reused factory and binding pair.
      Function2 gestureFactory = GestureDefinition.INSTANCE;
      SingleInstanceFactory gestureBinding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(GestureScreen.class), null, gestureFactory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(gestureBinding);
      }

      // NetworkClientDefinition supplies NetworkClient; the pattern from here on is identical,
      // with only the factory object and the class literal changing.
      Function2 networkFactory = NetworkClientDefinition.INSTANCE;
      SingleInstanceFactory networkBinding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(NetworkClient.class), null, networkFactory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(networkBinding);
      }

      // From here on, factory and binding are reassigned for every entry. Each binding value is
      // read only by its own createdAtStart check, so reusing the variables carries nothing from
      // one entry to the next. PageCacheDefinition is bound to BackupTasks.
      Function2 factory = PageCacheDefinition.INSTANCE;
      SingleInstanceFactory binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(BackupTasks.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // The factory is held as a raw Function2 and the class as a KClass, so nothing at this call
      // checks that a factory actually produces the class it is paired with. A mismatched pair
      // still compiles, and the error can only surface when the instance is created and used.
      factory = StateHolderFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(StateHolder.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // DatabaseBundleFactory is bound to PackLoader, so a lookup of PackLoader runs that factory.
      factory = DatabaseBundleFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PackLoader.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = LauncherDependenciesFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(LauncherDependencies.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // LocaleFactory is bound to ScreenTheme; a search for ScreenTheme finds its factory only
      // through this class literal.
      factory = LocaleFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScreenTheme.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ComponentTripleFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ComponentTriple.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ProviderWrapperFactory is bound to ListenerHub.
      factory = ProviderWrapperFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ListenerHub.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SyncCoordinatorDefinition is bound to NotificationBundle.
      factory = SyncCoordinatorDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(NotificationBundle.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ExtendedRepositoryDefinition is bound to Config, which lives in this package with no
      // import, unlike the three config classes imported from common.
      factory = ExtendedRepositoryDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(Config.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = WallpaperDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(WallpaperScreen.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SingleDependencyFactoryB is bound to OverlayConfigHolder.
      factory = SingleDependencyFactoryB.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(OverlayConfigHolder.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // PairRepositoryDefinition is bound to PairActivityFilter.
      factory = PairRepositoryDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PairActivityFilter.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = RepositoryProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(RepositoryService.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ComponentBundle2 here and ComponentBundle further down are different class literals, so
      // they are two independent bindings, each with its own factory; editing one leaves the other
      // untouched.
      factory = BundleDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ComponentBundle2.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SchedulerDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SchedulerProvider.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ShortcutDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ShortcutSettings.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = PairedStateFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(Pair2.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // PreferencesStoreProvider is bound to ColorPalette, not to a preference store type.
      factory = PreferencesStoreProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ColorPalette.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ProviderBundle.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ProviderInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // FourComponentFactory is bound to CommunityDependencies.
      factory = FourComponentFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(CommunityDependencies.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ModuleBindingFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ModuleBinding.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ScopedDependencyFactory is bound to ShapeProvider; despite the factory name, the
      // definition still uses the root-scope qualifier like every other entry.
      factory = ScopedDependencyFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ShapeProvider.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // PreferencesBackedFactory is bound to SystemStateTracker. PreferencesBackedFactory2 further
      // down is a separate object bound to PreferencesBackedService.
      factory = PreferencesBackedFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SystemStateTracker.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ServiceWrapper.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ServiceInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // QuadDependencyFactory is bound to RequestContext.
      factory = QuadDependencyFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(RequestContext.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ThemeDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ThemeScreen.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // WrapperFactory is bound to ScrollbarConfig in this package, which is a different class
      // from common.ScrollConfig bound further down.
      factory = WrapperFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScrollbarConfig.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SingleDependencyFactory3.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(StatsCache.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // HookedPairFactory is bound to AppDrawerListLoader.
      factory = HookedPairFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(AppDrawerListLoader.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = FiveDependencyFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(StartupServices.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // WidgetDefinition2 is bound to Dispatcher. WidgetDefinition, further down, is bound to
      // WidgetComponents.
      factory = WidgetDefinition2.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(Dispatcher.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ContentLinkFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ServiceBinding.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = LoggerDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScreenLogger.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // WidgetServiceFactory is bound to ShortcutEditCallbacks. WidgetServiceFactory2, further
      // down, is bound to WidgetState2.
      factory = WidgetServiceFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ShortcutEditCallbacks.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ResourceDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SingleDependencyFactory2.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(Reporter.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // RepositoryFactory is bound to CommandBus.
      factory = RepositoryFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(CommandBus.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ShareLinkFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ComponentPair.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = BookmarkDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScreenDependencies.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = DataSourceProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ServiceTypeC.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SyncProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ServiceComponents.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // PreferencesRepositoryFactory is bound to GestureConfig.
      factory = PreferencesRepositoryFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(GestureConfig.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = MigrationFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(Migrations.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = PreferencesStorageFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PreferencesStorage.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = PreferencesBackedFactory2.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PreferencesBackedService.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SeventeenComponentFactory is bound to ComponentHolder; like every factory here, it is only
      // referenced, not run, during registration.
      factory = SeventeenComponentFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ComponentHolder.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // TagLabelLoaderFactory is bound to ItemMapper.
      factory = TagLabelLoaderFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ItemMapper.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = AppServicesFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(AppServices.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = WrapperDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(RepositoryInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = DatabaseComponentFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(DatabaseComponent.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ConfigProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ConfigService.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SyncDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SyncInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // PreferenceStore here and PreferenceStore2, bound later to PreferenceStorageProvider, are
      // distinct class literals and so distinct bindings. Adding or removing one leaves the other
      // in place.
      factory = PreferenceStoreDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = TwelveComponentFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(DisplayDependencies.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ServiceBundleFactory is bound to AppComponents. AppComponents2 is bound separately, to
      // BackupDefinition, further down.
      factory = ServiceBundleFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(AppComponents.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = LauncherScreenDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(LauncherScreen.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ActivityFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ActivityInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = PreferenceStorageProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PreferenceStore2.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SettingsProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SettingsInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = PairCoordinatorDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PairCoordinator.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = PairServiceFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PairService.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // AppSettingsDefinition is bound to AppSettings2, while AppSettings is bound later to
      // AppSettingsFactory. The suffix is the only difference between the two classes' simple
      // names, so check it when editing either entry.
      factory = AppSettingsDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(AppSettings2.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SaveSystemDefinition is bound to SaveSystemScreen.
      factory = SaveSystemDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SaveSystemScreen.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = WidgetSessionFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(WidgetSession.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ProfileFactory is bound to PopupDependencies.
      factory = ProfileFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PopupDependencies.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ScopeInfo here and ScopeInfo2, bound later to ScopeFactory, are separate classes with
      // separate entries.
      factory = ScopeInfoDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScopeInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ThemeInfoDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ThemeInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // GestureScreenProvider is bound to GestureInfo; GestureScreen itself was bound near the
      // top, to GestureDefinition.
      factory = GestureScreenProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(GestureInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SourceProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SourceHolder.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ItemSourceProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ItemSource.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ComposedServiceFactory is bound to SubscriptionController.
      factory = ComposedServiceFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SubscriptionController.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = AppSettingsFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(AppSettings.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ThemeFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ThemeSettings.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ThemeDefinition2 is bound to EventPublisher, while ThemeDefinition above supplies
      // ThemeScreen.
      factory = ThemeDefinition2.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(EventPublisher.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = BackupDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(AppComponents2.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // PreferencesServiceFactory2 is bound to ScrollConfig from the common package; it is one of
      // three bound classes that come through the imports at the top rather than from this
      // package.
      factory = PreferencesServiceFactory2.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScrollConfig.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // BackupManagerFactory is bound to ReinitializerFactory; here the bound class, not only the
      // factory, carries a Factory suffix.
      factory = BackupManagerFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ReinitializerFactory.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // DatabaseTripleFactory is bound to ScopedCacheStore.
      factory = DatabaseTripleFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScopedCacheStore.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SaveGameRepositoryFactory is bound to BackupContext.
      factory = SaveGameRepositoryFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(BackupContext.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ShortcutProviderFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ShortcutProvider.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = DatabaseDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(DatabaseHolder.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = WidgetDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(WidgetComponents.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // DatabaseServiceFactory is bound to RenameOptions.
      factory = DatabaseServiceFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(RenameOptions.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = WidgetServiceFactory2.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(WidgetState2.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ScopedPairFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScopedPair.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = CoreServicesProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(CoreServices.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // StorageSyncFactory is bound to GridConfig.
      factory = StorageSyncFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(GridConfig.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = PrefsFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(BindingInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ScopeFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScopeInfo2.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // DatabaseBackedFactory2 is bound to TransitionInfo. DatabaseBackedFactory, further down, is
      // bound to ServiceTypeA.
      factory = DatabaseBackedFactory2.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(TransitionInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SyncServicesProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SyncServices.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ComponentBundleFactory.INSTANCE;
      // Koin's root-scope qualifier is a fixed constant, and Kotlin's emptyList returns its shared
      // empty list. These reassignments therefore give the entries below arguments equal to the
      // ones used above, and bindings on either side of this point are built alike.
      scopeRef = ScopeRegistry.Companion.getRootScopeQualifier();
      scopeType = CollectionsKt.emptyList();
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ComponentBundle.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // Entries after the reassignment follow the same three-step pattern, using the refreshed
      // scopeRef and scopeType values.
      factory = CacheFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(Cache.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = BindingFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(DataInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = StorageProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(StorageServices.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = HistoryDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(HistoryRepository.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ContextLinkFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ContextLink.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ActivityItemDefinition is bound to ActivityItemFactory, a class whose name ends in Factory
      // but is itself the provided type.
      factory = ActivityItemDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ActivityItemFactory.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = IconLoader2Factory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(IconLoader2.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SaveDefinition is bound to Scheduler. SchedulerProvider, a different class, was bound
      // earlier to SchedulerDefinition.
      factory = SaveDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(Scheduler.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // TwoDependencyFactory is bound to ItemLaunchHolder.
      factory = TwoDependencyFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ItemLaunchHolder.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ScopedItemDefinition is bound to ScopedItemFactory, again a bound class with a Factory
      // suffix, registered in the root scope.
      factory = ScopedItemDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScopedItemFactory.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = NewYearActionFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(NewYearAction.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = UsageStatsProviderFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(UsageStatsProvider.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ListPagingSourceFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ListPagingSource.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = WidgetDepsFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(WidgetDeps.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = CreditsInfoFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(CreditsInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = RatePromptFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(RatePrompt.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = UsageReporterFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(UsageReporter.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = IconFetcherFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(IconFetcher.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // NewYearStatsPromptFactory is bound to PromptProvider. NewYearAction, bound just above, has
      // its own separate factory.
      factory = NewYearStatsPromptFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PromptProvider.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ViewHelperFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ViewHelper.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = TileHelperFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(TileHelper.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = TimeProviderFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(TimeProvider.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ModuleRegistryFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ModuleRegistry.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ProfileRepositoryFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ServiceHandleFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ServiceHandle.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = AppUpdaterFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(AppUpdater.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // The bound class is LaunchState nested inside LaunchTracker; lookups must name the nested
      // class, not LaunchTracker.
      factory = LaunchStateFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(LaunchTracker.LaunchState.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = TrackerFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(Tracker.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SingleServiceDefinition is bound to EntityListener.
      factory = SingleServiceDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(EntityListener.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SixComponentFactory is bound to ShortcutConfig from the common package, which is a
      // different class from ShortcutSettings bound earlier.
      factory = SixComponentFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ShortcutConfig.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SettingsDefinition is bound to DataSource2.
      factory = SettingsDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(DataSource2.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = GuardFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(GuardInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // PreferencesAndDatabaseFactory is bound to MostUsedAppsTask.
      factory = PreferencesAndDatabaseFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(MostUsedAppsTask.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // DockDefinition is bound to DockLayoutConfig, the third class taken from the common
      // package.
      factory = DockDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(DockLayoutConfig.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = DatabaseBackedFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ServiceTypeA.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // IconPackDefinition is bound to WeatherDependencies, not to an icon-pack type.
      factory = IconPackDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(WeatherDependencies.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ServicePairFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ServicePair.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = DeviceInfoFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(DeviceInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ClientProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ClientService.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // ProviderFactory is bound to PurchaseSheetProvider.
      factory = ProviderFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PurchaseSheetProvider.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SessionProvider.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SessionBuilder.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SettingsDefinition2 is bound to AppDependencies.
      factory = SettingsDefinition2.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(AppDependencies.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // DataSourceDefinition is bound to DataSource2.
      factory = DataSourceDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(DataSource2.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = FeatureFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(FeatureInfo.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = AudioSettingsFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(AudioSettings.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ConfigFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ConfigContext.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SingleComponentFactory is bound to TokenStore.
      factory = SingleComponentFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(TokenStore.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // WidgetRepositoryDefinition is bound to WidgetHost.
      factory = WidgetRepositoryDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(WidgetHost.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // Bound for the home screen LauncherComponent builds, the debug commands, and the services
      // LauncherComponent resolves at start, which no module declared.
      factory = ComponentResolverFactory.INSTANCE;
      // The definition is built exactly like its neighbours, with the root qualifier, the null
      // third argument, the literal 1 and the empty list, so nothing marks this entry as special
      // to Koin.
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ComponentResolver.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SectionDepsFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SectionDeps.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = FabDependenciesFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(FabDependencies.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = PrefsHelperFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PrefsHelper.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = DockCallbackFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(DockCallback.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SingleServiceDependencyFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SingleServiceDependency.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // LauncherScopeFactory is bound to LauncherScope. The definition still uses the root-scope
      // qualifier, not a scope of its own.
      factory = LauncherScopeFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(LauncherScope.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = KustomVariableBroadcasterFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(KustomVariableBroadcaster.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = LauncherPromptSettingsFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(LauncherPromptSettings.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = WidgetSizeStoreFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(WidgetSizeStore.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // CampaignFactoryDefinition is bound to CampaignFactory, whose instance is itself a factory
      // object provided through this binding.
      factory = CampaignFactoryDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(CampaignFactory.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = QuickReviewModelFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(QuickReviewModel.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = StorageListViewModelFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(StorageListViewModel.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SyncServiceFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SyncService.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ContextConfigFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ContextConfig.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ScreenListenerFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ScreenListener.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SubFolderNotifierFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SubFolderNotifier.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = PinManagementHandlerFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(PinManagementHandler.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ListScreenNotifierFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ListScreenNotifier.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // When the module has the createdAtStart flag, this entry, like every other, is marked for
      // eager creation. A factory that does slow work is then run during Koin start-up rather than
      // on first use.
      factory = CloudAuthTokenManagerFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(CloudAuthTokenManager.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SyncManagerDefinition.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SyncManager.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = StartupObserverFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(StartupObserver.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SessionRecorderFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SessionRecorder.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = TransitionHelperFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(TransitionHelper.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = TransitionHolderFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(TransitionHolder.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = SyncQueueFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(SyncQueue.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      factory = ComponentLoaderFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ComponentLoader.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // StatisticsFactory is bound to Statistics; new entries go in the same three-step form, and
      // the eager-start check must be kept, or that binding alone would skip start-up creation.
      factory = StatisticsFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(Statistics.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SimpleItemPolicyFactory is bound to ItemPolicy. This is the final entry, and registerAll
      // returns after its check with nothing further to clean up.
      factory = SimpleItemPolicyFactory.INSTANCE;
      binding = PreferenceUtils.createWith(KoinDefs.bean(scopeRef, Reflection.getOrCreateKotlinClass(ItemPolicy.class), null, factory, 1, scopeType), module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

   }

   /**
    * Makes the object usable as a Kotlin function taking a Module. Any argument that is not a
    * Module fails the cast with a ClassCastException before any entry is registered.
    */
   @Override
   public Object invoke(Object module) {
      // registerAll changes the module in place and returns nothing, so its only result is the set
      // of definitions now held by that module.
      this.registerAll((Module) module);
      // Unit.INSTANCE is the value a Kotlin function returning Unit hands back through the
      // Function1 interface; callers ignore it.
      return Unit.INSTANCE;
   }
}
