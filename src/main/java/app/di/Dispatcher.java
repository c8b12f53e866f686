package app.di;

import dralalio.launcher.widget.WidgetManager;

/**
 * What a widget pick-list screen (a WidgetSelectItem) is built with besides its feed, in
 * WidgetSelectItem's order: the pick-list dependencies, the launcher component, the widget manager,
 * the item policy (its "no widget" row) and the widget service. Koin-bound (WidgetDefinition2);
 * DockLayout.navigateToNext builds its next screen from it.
 */
public final class Dispatcher {
   public final AppDrawerList.Dependencies first;
   public final LauncherComponent second;
   public final WidgetManager third;
   public final ItemPolicy fourth;
   public final WidgetManagerService fifth;

   public Dispatcher(AppDrawerList.Dependencies dependencies, LauncherComponent component, WidgetManager widgetManager,
           ItemPolicy itemPolicy, WidgetManagerService service) {
      first = dependencies;
      second = component;
      third = widgetManager;
      fourth = itemPolicy;
      fifth = service;
   }
}
