/*
 * Supplies a Koin definition function that builds AppComponents from five scope-resolved
 * dependencies: Context, NotificationDotsController, WallpaperController, CoroutineScope and
 * Tracker.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

/**
 * Two-argument Koin definition that builds {@link AppComponents} from dependencies resolved in the scope.
 */
public final class ServiceBundleFactory extends Lambda implements Function2 {
   /**
    * Stateless, so this single instance is reused.
    */
   public static final ServiceBundleFactory INSTANCE = new ServiceBundleFactory();

   public ServiceBundleFactory() {
      // Arity 2: the scope and the parameter holder.
      super(2);
   }

   @Override
   public Object invoke(Object scopeObj, Object paramsObj) {
      Scope scope = (Scope)scopeObj;
      ParametersHolder params = (ParametersHolder)paramsObj;
      // The five lookups run left to right in constructor order, each using the unqualified
      // binding. A failed lookup aborts the call before AppComponents is created.
      return new AppComponents((Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (NotificationDotsController)scope.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null), (WallpaperController)scope.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null), (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (Tracker)scope.get(Reflection.getOrCreateKotlinClass(Tracker.class), null, null));
   }
}
