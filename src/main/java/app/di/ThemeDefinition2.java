/*
 * Builds an EventPublisher from eleven scope lookups, ContentIndex through ChannelReceiver, each
 * taken by class with no qualifier. $this$single is the receiver name Kotlin gives a Koin single
 * block, so the scope resolves the publisher once and hands the same instance to later callers.
 * The ParametersHolder argument is never read.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ThemeDefinition2 extends Lambda implements Function2 {
   public static final ThemeDefinition2 INSTANCE = new ThemeDefinition2();

   public ThemeDefinition2() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      Scope $this$single = (Scope) receiver;
      ParametersHolder it = (ParametersHolder) argument;
      // The untyped value slot is reused for each lookup and cast at once into its named local,
      // before the next get overwrites it.
      Object value = $this$single.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null);
      ContentIndex contentIndex = (ContentIndex)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null);
      FeaturePreviewManager featurePreviewManager = (FeaturePreviewManager)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(TaskCallback.class), null, null);
      TaskCallback taskCallback = (TaskCallback)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null);
      BillingRepository billingRepository = (BillingRepository)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null);
      Delayable delayable = (Delayable)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(SubscriptionPrefs.class), null, null);
      SubscriptionPrefs subscriptionPrefs = (SubscriptionPrefs)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null);
      AnalyticsLogger analyticsLogger = (AnalyticsLogger)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null);
      NetworkStatus networkStatus = (NetworkStatus)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(ViewFilter.class), null, null);
      ViewFilter viewFilter = (ViewFilter)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(ViewHelper.class), null, null);
      ViewHelper viewHelper = (ViewHelper)value;
      // ChannelReceiver stays in value and is cast only where it is passed as the last constructor
      // argument.
      value = $this$single.get(Reflection.getOrCreateKotlinClass(ChannelReceiver.class), null, null);
      // Argument order follows the lookup order and must match the EventPublisher constructor.
      EventPublisher eventPublisher = new EventPublisher(contentIndex, featurePreviewManager, taskCallback, billingRepository, delayable, subscriptionPrefs, analyticsLogger, networkStatus, viewFilter, viewHelper, (ChannelReceiver)value);
      return eventPublisher;
   }
}
