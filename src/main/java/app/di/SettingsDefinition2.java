/*
 * Resolves twelve dependencies from the Koin scope, among them a CoroutineScope, SharedPreferences
 * and a kotlinx Json instance, and passes them in order to the AppDependencies constructor, which
 * invoke returns. As a single definition it runs once per scope, and later lookups get the same
 * AppDependencies. The ParametersHolder argument is ignored.
 */
package app.di;

import kotlinx.serialization.json.Json;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsDefinition2 extends Lambda implements Function2 {
   /**
    * Singleton instance registered as the provider; it keeps no state between calls.
    */
   public static final SettingsDefinition2 INSTANCE = new SettingsDefinition2();

   public SettingsDefinition2() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      Scope $this$single = (Scope) receiver;
      ParametersHolder it = (ParametersHolder) argument;
      Context context = (Context)$this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
      // The CoroutineScope is looked up by type alone, so it is whatever unqualified
      // CoroutineScope binding the module registers.
      CoroutineScope applicationScope = (CoroutineScope)$this$single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
      SharedPreferences sharedPreferences = (SharedPreferences)$this$single.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
      CalendarObserver calendarObserver = (CalendarObserver)$this$single.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null);
      WeatherManager weatherManager = (WeatherManager)$this$single.get(Reflection.getOrCreateKotlinClass(WeatherManager.class), null, null);
      Dispatcher2 dispatcher = (Dispatcher2)$this$single.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null);
      PermissionManager2 permissionManager = (PermissionManager2)$this$single.get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null);
      // Json is likewise the unqualified binding, so its configuration comes from that definition,
      // not from here.
      Json serviceDefinition = (Json)$this$single.get(Reflection.getOrCreateKotlinClass(Json.class), null, null);
      Delayable delayable = (Delayable)$this$single.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null);
      SyncController syncController = (SyncController)$this$single.get(Reflection.getOrCreateKotlinClass(SyncController.class), null, null);
      BillingRepository billingRepository = (BillingRepository)$this$single.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null);
      Clock2 clock = (Clock2)$this$single.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null);
      // All twelve values are passed positionally and must line up with the AppDependencies
      // constructor's parameters.
      AppDependencies appDependencies = new AppDependencies(context, applicationScope, sharedPreferences, calendarObserver, weatherManager, dispatcher, permissionManager, serviceDefinition, delayable, syncController, billingRepository, clock);
      return appDependencies;
   }
}
