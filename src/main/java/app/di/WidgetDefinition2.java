/*
 * Creates a Dispatcher from five scope lookups: AppDrawerList.Dependencies, LauncherComponent,
 * WidgetManager, ItemPolicy and WidgetManagerService, in that order. The receiver is named as in a
 * Koin single block, so the scope builds the Dispatcher once and reuses it. The ParametersHolder
 * is ignored.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.widget.WidgetManager;

public final class WidgetDefinition2 extends Lambda implements Function2 {
   public static final WidgetDefinition2 INSTANCE = new WidgetDefinition2();

   /**
    * Arity 2 matches Function2: the scope and the parameters holder.
    */
   public WidgetDefinition2() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object argument) {
      Scope $this$single = (Scope) receiver;
      ParametersHolder it = (ParametersHolder) argument;
      Object value = $this$single.get(Reflection.getOrCreateKotlinClass(AppDrawerList.Dependencies.class), null, null);
      AppDrawerList.Dependencies dependencies = (AppDrawerList.Dependencies)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, null);
      LauncherComponent launcherComponent = (LauncherComponent)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null);
      WidgetManager widgetManager = (WidgetManager)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(ItemPolicy.class), null, null);
      ItemPolicy widgetBinder = (ItemPolicy)value;
      value = $this$single.get(Reflection.getOrCreateKotlinClass(WidgetManagerService.class), null, null);
      // WidgetManagerService, the last lookup, is cast inline at the constructor call; any
      // unresolved binding throws before the Dispatcher is built.
      Dispatcher dispatcher = new Dispatcher(dependencies, launcherComponent, widgetManager, widgetBinder, (WidgetManagerService)value);
      return dispatcher;
   }
}
