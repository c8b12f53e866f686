/*
 * Resolves fourteen dependencies from the Koin scope by class, one after another, and passes them
 * positionally into a ScreenDependencies constructor, which invoke returns. The second argument, a
 * ParametersHolder, is cast but never read, so parameters supplied by a caller have no effect on
 * the result.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Factory-style provider: each resolution runs invoke again and builds a new ScreenDependencies (the general settings screen's parts), so no
 * state is shared between callers.
 */
public final class BookmarkDefinition extends Lambda implements Function2 {
   /**
    * Shared instance used as the provider; the class has no instance fields, so one object can
    * serve every resolution.
    */
   public static final BookmarkDefinition INSTANCE = new BookmarkDefinition();

   public BookmarkDefinition() {
      // Arity 2 tells the Kotlin Lambda base class that this function takes two arguments: the
      // scope and the parameters holder.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      Scope $this$factory = (Scope) receiver;
      ParametersHolder bundle = (ParametersHolder) argument;
      // Each get passes a null qualifier and null parameters, so the unqualified binding for that
      // class is used; Koin throws if no definition for the class is registered.
      Object value = $this$factory.get(Reflection.getOrCreateKotlinClass(BasePreferenceController.Payload.class), null, null);
      BasePreferenceController.Payload payload = (BasePreferenceController.Payload)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(FeatureFlags2.class), null, null);
      FeatureFlags2 featureFlags = (FeatureFlags2)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(ServiceBinding.class), null, null);
      ServiceBinding serviceBinding = (ServiceBinding)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null);
      ResourceProvider resourceProvider = (ResourceProvider)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null);
      NotificationDotsController notificationDotsController = (NotificationDotsController)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null);
      DockLayout listScreen = (DockLayout)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null);
      ItemFactory itemFactory = (ItemFactory)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(LockScreenSetting.class), null, null);
      LockScreenSetting itemHolder = (LockScreenSetting)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null);
      ActivityHooks activityHooks = (ActivityHooks)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(ResultHandler.class), null, null);
      ResultHandler resultHandler = (ResultHandler)value;
      value = $this$factory.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null);
      // The last three dependencies are resolved inline, and Java evaluates arguments left to
      // right, so the lookup order stays FeedRepository, UsageAnalyticsManager, NetworkStatus,
      // FolderCreator. Arguments are positional and must match the ScreenDependencies
      // constructor's parameter order.
      ScreenDependencies bookmarkStore = new ScreenDependencies(payload, featureFlags, serviceBinding, resourceProvider, notificationDotsController, listScreen, itemFactory, itemHolder, activityHooks, resultHandler, (FeedRepository)value, (UsageAnalyticsManager)$this$factory.get(Reflection.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, null), (NetworkStatus)$this$factory.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null), (FolderCreator)$this$factory.get(Reflection.getOrCreateKotlinClass(FolderCreator.class), null, null));
      return bookmarkStore;
   }
}
