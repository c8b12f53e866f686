/*
 * Supplies a Koin definition function that resolves twenty dependencies from the scope by type and
 * passes them, in constructor order, to a new LauncherService. These include item and shortcut
 * helpers, WidgetManager and WidgetManagerService as separate types, storage (SharedPreferences,
 * LayoutStore), a Clock, and wallpaper and theme sources.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.widget.WidgetManager;

/**
 * Two-argument Koin definition that builds the {@link LauncherService} from dependencies resolved in the scope.
 */
public final class LauncherServiceFactory extends Lambda implements Function2 {
   /**
    * The class holds no state, so a single instance can back every invocation.
    */
   public static final LauncherServiceFactory INSTANCE = new LauncherServiceFactory();

   public LauncherServiceFactory() {
      // Arity 2 matches the (Scope, ParametersHolder) shape that Koin passes to a definition.
      super(2);
   }

   @Override
   public Object invoke(Object scopeObj, Object paramsObj) {
      // The casts rely on Koin passing the scope first and the parameters second.
      Scope scope = (Scope)scopeObj;
      ParametersHolder params = (ParametersHolder)paramsObj;
      // Lookups run left to right, from ItemFactory to FolderCreator, each with a null qualifier
      // and null parameters, so only the unqualified binding of each type is matched.
      // WidgetManager and WidgetManagerService are two distinct lookups, and each needs its own
      // definition. Any failing lookup ends the call before LauncherService is constructed.
      return new LauncherService((ItemFactory)scope.get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null), (ShortcutPinner)scope.get(Reflection.getOrCreateKotlinClass(ShortcutPinner.class), null, null), (WidgetManager)scope.get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null), (PopupWidgetPresenter)scope.get(Reflection.getOrCreateKotlinClass(PopupWidgetPresenter.class), null, null), (ProfileRepository)scope.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), (ContentIndex)scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (FeaturePreviewManager)scope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (UserResolver)scope.get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null), (AnalyticsLogger)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (AppCoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(AppCoroutineScope.class), null, null), (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (Clock)scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (WallpaperSource)scope.get(Reflection.getOrCreateKotlinClass(WallpaperSource.class), null, null), (LayoutStore)scope.get(Reflection.getOrCreateKotlinClass(LayoutStore.class), null, null), (ThemeRegistry)scope.get(Reflection.getOrCreateKotlinClass(ThemeRegistry.class), null, null), (WidgetManagerService)scope.get(Reflection.getOrCreateKotlinClass(WidgetManagerService.class), null, null), (GestureHandler)scope.get(Reflection.getOrCreateKotlinClass(GestureHandler.class), null, null), (WallpaperController)scope.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null), (FolderCreator)scope.get(Reflection.getOrCreateKotlinClass(FolderCreator.class), null, null));
   }
}
