/*
 * Registers the launcher's service graph with a Koin module, all in the root scope. The
 * ServiceModule singleton acts as a one-argument Kotlin lambda. When Koin's module builder calls
 * invoke, invoke passes the module to configure, which adds one bean definition per type. Most
 * entries follow one pattern: a definition built by KoinDefs.bean, wrapped by
 * PreferenceUtils.createWith into a single-instance binding, then marked for eager creation only
 * if the module itself was built with createdAtStart. A few entries also index a secondary type,
 * so a second class resolves to the same instance, and CoroutineScope alone uses a per-request
 * factory.
 */
package app.di;

import com.android.billingclient.api.BillingClient;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import dralalio.launcher.savesystem.Database;
import dralalio.launcher.widget.WidgetManager;

// Registers the launcher's services and their factories with the given module.
public final class ServiceModule extends Lambda implements Function1 {
   /**
    * The one shared instance that callers hand to the module builder. The object keeps no fields,
    * so the same instance can configure any number of Module objects without carrying state
    * between them.
    */
   public static final ServiceModule INSTANCE = new ServiceModule();

   /**
    * Adds every definition below to the given module, in source order. The module must be
    * non-null, since the method calls its methods at once. Each type is keyed by its class in the
    * root scope. Calling this twice on one module registers the same keys again, and Koin then
    * either overrides or rejects them, depending on the application's override setting.
    * Definitions are only recorded here: except for the eager ones, no instance is built until the
    * first get.
    */
   public final void configure(Module module) {
      // Every definition in this method uses the root scope qualifier. That makes each singleton
      // live as long as the Koin application rather than a child scope. A lookup from a linked
      // child scope falls back to these root bindings.
      Qualifier scope = ScopeRegistry.Companion.getRootScopeQualifier();
      // The arguments follow the order of Koin's BeanDefinition: scope qualifier, primary class, a
      // null where a named qualifier would go, the creating function, a kind code, and secondary
      // types. With NO_TYPES, SystemEventReceiver can be resolved only by its own class.
      BeanDefinition definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(SystemEventReceiver.class), null, ContextWrapperFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      // A SingleInstanceFactory builds its value on the first request and then returns that same
      // object on every later request. So there is at most one SystemEventReceiver per Koin
      // application.
      SingleInstanceFactory binding = new SingleInstanceFactory(definition);
      // Puts the binding into the module's index under its primary class. Without this step,
      // get<SystemEventReceiver>() would find no definition, and the eager mark on the next line
      // would still leave it out of lookups.
      module.indexPrimaryType(binding);
      // Unlike the later entries, this eager mark has no createdAtStart check. SystemEventReceiver
      // is therefore built when Koin creates its eager instances at startup, even when the module
      // itself is lazy.
      module.prepareForCreationAtStart(binding);

      // Starts the repeated pattern used for most of the remaining types: build a definition, let
      // PreferenceUtils.createWith turn it into a binding for this module, then add the eager mark
      // only when the module asks for it.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(Database.class), null, ValueLookupFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      // The value createWith returns is held in a SingleInstanceFactory variable, so Database,
      // like the other types bound this way, has one shared instance. Any factory below that asks
      // the container for Database receives that same object.
      binding = PreferenceUtils.createWith(definition, module);
      // Eager creation follows the module's own flag. For example, for a module built with
      // createdAtStart false, the test fails, no eager mark is added, and Database is constructed
      // on the first get<Database>(). With the flag true, Database joins the eager set and is
      // built when Koin starts, together with every other entry guarded this way.
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // SharedPreferences is bound as a plain platform type. A consumer asking the container for
      // SharedPreferences gets this single instance. A second preferences file would need its own
      // named qualifier, because this slot has none.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, FieldAccessorDefinition.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, ConfigValueFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ParentModule.class), null, SecondaryConfigValueFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(FeatureFlags2.class), null, ContextServiceFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // The HttpApi binding is a root singleton like its neighbours. Any connection state it holds
      // is shared by all its consumers for the life of the Koin application.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(HttpApi.class), null, EmptyInstanceFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ActionRouter.class), null, ServiceFactoryB.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(Delayable.class), null, ContextBoundFactory2.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // PackageManager, a platform type, is registered in the graph, so factories can ask for it
      // through the container. Its instance comes from PackageManagerDefinition, not from this
      // class.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PackageManager.class), null, PackageManagerDefinition.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, PolicyFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, ContextTripleFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, DispatcherFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(TagSink.class), null, TagSinkFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(SyncCoordinator.class), null, PreferencesGraphFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(IconPackProvider.class), null, PreferencesBackedFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ItemIconLoader.class), null, PairFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(IconSettingsObserver.class), null, ContextServiceFactory2.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(NotificationManagerProvider.class), null, ContextHelperFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, PreferencesStoreFactory2.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(HistoryStore.class), null, QuadComponentFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // UserProfileTracker: AppConfig, and the UserResolver AppConfig extends, are one singleton.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(AppConfig.class), null, LightContextFactory.INSTANCE, 1, java.util.Collections.singletonList(Reflection.getOrCreateKotlinClass(UserResolver.class)));
      // The binding for AppConfig is created the same way as the others. The extra step that
      // follows is what makes the secondary type resolvable.
      binding = PreferenceUtils.createWith(definition, module);
      // Adds the binding to the index under each secondary type in the definition, here the
      // one-element list holding UserResolver. A get<UserResolver>() then returns the AppConfig
      // singleton, not a separate object. This has to use the same binding, or the two lookups
      // would yield two instances.
      module.indexSecondaryTypes(binding);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, CacheManagerDefinition.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PairHolder.class), null, PairServiceFactory2.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(CacheSource.class), null, SessionContextFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // One kotlinx Json instance is shared by every consumer. Any configuration it carries, set
      // in ActionFactory, applies to all serialisation that resolves Json from the container.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(Json.class), null, ActionFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(LayoutSettings.class), null, CacheStoreFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(UsageStatsSource.class), null, UsageFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, ContextBoundDefinition.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // The one-element list makes ChangelogNotifier a secondary type of WeatherDataSource.
      // Without indexSecondaryTypes below, that list would sit in the definition but have no
      // effect on lookups.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(WeatherDataSource.class), null, WeatherSourceFactory.INSTANCE, 1, java.util.Collections.singletonList(Reflection.getOrCreateKotlinClass(ChangelogNotifier.class)));
      binding = PreferenceUtils.createWith(definition, module);
      // After this call, get<ChangelogNotifier>() yields the WeatherDataSource singleton. Koin
      // casts at the request site, so that object must be usable as a ChangelogNotifier, or the
      // caller fails with a ClassCastException.
      module.indexSecondaryTypes(binding);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ActionPair.class), null, ActionPairFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ContextService.class), null, ContextFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(DefaultInstance.class), null, DefaultInstanceFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(LabelFormatter.class), null, NoArgFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, PreferencesStoreDefinition.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(SingleDependencyService.class), null, SingleDependencyFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ContextOnlyService.class), null, ContextOnlyFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PermissionAwareService.class), null, ContextAwareFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // Missing dependencies show up only at resolution time, never during configure. If the
      // factory for NotificationDotsController asks for an unregistered type, Koin throws when
      // this singleton is first requested, or at startup if the module is eager.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, PreferencesStoreFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(Resolver2.class), null, TripleServiceFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ContentIndex.class), null, PairServiceFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, ScreenStateFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(SubscriptionPrefs.class), null, SubscriptionFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // BillingRepository, PurchaseSource and BillingClient each have their own binding. They are
      // three separate singletons; resolving one never returns another.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(BillingRepository.class), null, StorageServicesFactory2.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PurchaseSource.class), null, PurchaseSourceFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ChannelReceiver.class), null, ContextDependentFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(TaskCallback.class), null, PreferencesServiceFactoryB.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(SyncController.class), null, ProfileStoreFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(LoginExpiryPresenter.class), null, PreferencesFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, SharedPreferencesGraphFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, PreferencesServiceFactoryD.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, CacheKeyFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(BookmarkStore.class), null, BookmarkStoreFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(FeedRepository.class), null, FeedManagerFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(WallpaperController.class), null, WidgetSettingsFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(LockScreenSetting.class), null, ServicesFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(Clock2.class), null, PreferencesServiceFactoryA.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ViewFilter.class), null, ContextServiceFactory3.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(IconPackLoader.class), null, PageStoreFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(DialogFactory.class), null, SettingsProviderFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ManagedProfileListener.class), null, ServiceFactoryA.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(FolderCreator.class), null, ContextServiceFactory4.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PreferencesFourService.class), null, PreferencesFourDependencyFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(CalendarEvents.class), null, CalendarEventsFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(WeatherManager.class), null, FullServicesFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, FullGraphFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(Analytics.class), null, SyncManagerFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, SevenDependencyFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(FileIndex.class), null, MainServicesFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(WallClock.class), null, DependencyFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(IconLoader.class), null, IconLoaderFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ItemFactory.class), null, SettingsManagerFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ShortcutPinner.class), null, ContextGraphFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // WidgetManager and WidgetManagerService are registered through different factories and have
      // no secondary types. get<WidgetManager>() and get<WidgetManagerService>() therefore return
      // independent objects.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(WidgetManager.class), null, WidgetManagerFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(WidgetManagerService.class), null, WidgetManagerFactory2.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ReplyController.class), null, SyncServicesFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(AppComponent.class), null, SaveManagerFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(SignInValidator.class), null, AppFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // Navigator is listed as a secondary type here. After the index call below, requests for
      // Navigator are answered by the UrlResolver singleton.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(UrlResolver.class), null, ServiceFactoryC.INSTANCE, 1, java.util.Collections.singletonList(Reflection.getOrCreateKotlinClass(Navigator.class)));
      binding = PreferenceUtils.createWith(definition, module);
      // Needed in the same way as for AppConfig: it maps Navigator to this binding. Without it, a
      // request for Navigator would find no definition.
      module.indexSecondaryTypes(binding);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(AtAGlanceController.class), null, PreferencesServiceFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // HomeViewModel is bound in the root scope through a single-instance binding. The same
      // object is handed out for as long as the Koin application runs, rather than one per screen.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, SessionFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(DockLayout.class), null, GameEngineFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ProfileWatcherModule.class), null, DownloadManagerFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ResultHandler.class), null, SettingsRepositoryFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PopupWidgetPresenter.class), null, SaveRepositoryFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(TagRepository.class), null, PreferencesServiceFactoryE.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(IconAssistantSettings.class), null, IconAssistantFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(IconPackViewModel.class), null, AppComponentsFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(IconAssistantController.class), null, LauncherServicesFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // Any of the following factories that resolves Database from the container receives the
      // single instance registered earlier in this method, because that binding caches its first
      // value.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(OcDao.class), null, DatabaseIdFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PurchaseDao.class), null, DatabaseFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(IconPacks.class), null, DatabaseProviderFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PurchaseDao2.class), null, DatabaseHandleFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ActivityDao.class), null, DatabaseAccessor.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // Reads the root scope qualifier again. ScopeRegistry exposes it as a fixed companion value,
      // so the definitions after this point share a scope with those above.
      scope = ScopeRegistry.Companion.getRootScopeQualifier();
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PostDao.class), null, DatabaseStatsFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ShortcutDao.class), null, DatabaseQueryFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PageDao.class), null, DatabaseSummaryFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // BillingClient is the Play Billing client type. It is held as one shared instance, so every
      // consumer that resolves it works with the same client object.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(BillingClient.class), null, StreamCodecFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(FeedDao.class), null, DatabasePlayerCountFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(SurveyDao.class), null, SurveyFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(FontLoader.class), null, DatabaseMigratorFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(DialogHelper.class), null, PreferenceStoreFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(SurveyPromptController.class), null, SurveyPromptFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, CoreServicesDefinition.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PromptFactory.class), null, PromptFactoryCreator.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(LauncherItemHelper.class), null, ContextAwareFactory2.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ServiceHolder.class), null, ContextServiceFactory5.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ContextSettingsService.class), null, ContextSettingsFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ContextBoundService.class), null, ContextBoundFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // kind 2: registered directly with its own instance factory
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, ReferenceFactory.INSTANCE, 2, KoinDefs.NO_TYPES);
      // A FactoryInstanceFactory calls its creating function on every request. Each
      // get<CoroutineScope>() therefore returns a new scope, and the caller owns it. No eager mark
      // is added, because Koin's eager creation works only with single-instance bindings.
      module.indexPrimaryType(new FactoryInstanceFactory(definition));
      // Nested Payload and Dependencies types are plain root singletons too. Each is built once by
      // its factory and then shared by every consumer that requests that class.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(BasePreferenceController.Payload.class), null, SettingsRepositoryDefinition.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(PurchaseSheetView.Payload.class), null, ProviderPairFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ComponentScope.FeatureFlags.class), null, PairedServiceDefinition.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, StorageServicesFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, SettingsStoreFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, PreferencesServiceFactoryC.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);
      if (module.get_createdAtStart()) {
         module.prepareForCreationAtStart(binding);
      }

      // The tile holders' (ActivityHooks, WallpaperController) pair that LauncherComponent.themeManager resolves.
      definition = KoinDefs.bean(scope, Reflection.getOrCreateKotlinClass(ResultPair.class), null, WallpaperComponentFactory.INSTANCE, 1, KoinDefs.NO_TYPES);
      binding = PreferenceUtils.createWith(definition, module);

   }

   /**
    * Implements Function1 so this object can be passed where Koin expects a function that
    * configures a Module. Koin's module builder calls it with the newly created module.
    */
   @Override
   public Object invoke(Object module) {
      // The cast fails with a ClassCastException if anything other than a Koin Module is passed.
      // Only the raw Function1 bridge allows such a call.
      this.configure((Module) module);
      // Returning Unit.INSTANCE satisfies the Kotlin function type, whose result is Unit. The work
      // happens only as side effects on the module.
      return Unit.INSTANCE;
   }

   /**
    * Public no-argument constructor; INSTANCE is the copy callers use.
    */
   public ServiceModule() {
      // Passes an arity of 1 to Lambda, matching the single module parameter of invoke.
      super(1);
   }
}
