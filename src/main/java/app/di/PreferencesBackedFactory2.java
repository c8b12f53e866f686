/*
 * Supplies a Koin definition function that resolves fifteen dependencies from the given scope by
 * type and hands them, in constructor order, to a new PreferencesBackedService. These include a
 * CoroutineScope, the Android Context and SharedPreferences, HomeViewModel and FolderCreator. One
 * call builds one service from whatever the scope currently resolves.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two-argument Koin definition that builds a {@link PreferencesBackedService} from dependencies resolved in the scope.
 */
public final class PreferencesBackedFactory2 extends Lambda implements Function2 {
   /**
    * The class has no state, so a single shared instance is enough for every invocation.
    */
   public static final PreferencesBackedFactory2 INSTANCE = new PreferencesBackedFactory2();

   public PreferencesBackedFactory2() {
      // Arity 2 matches Koin's (Scope, ParametersHolder) definition signature.
      super(2);
   }

   @Override
   public Object invoke(Object scopeObj, Object paramsObj) {
      // The casts assume Koin's argument order: the scope comes first and the parameters second.
      Scope scope = (Scope)scopeObj;
      ParametersHolder params = (ParametersHolder)paramsObj;
      // Arguments are resolved left to right, from CoroutineScope through FolderCreator. Each uses
      // a null qualifier and null parameters, so only the default binding of each type is used. If
      // any lookup fails, the exception comes from Koin before the PreferencesBackedService
      // constructor runs.
      return new PreferencesBackedService((CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (ProfileRepository)scope.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), (WallpaperController)scope.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null), (CoinFlipSettings)scope.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null), (FileIndex)scope.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null), (NetworkStatus)scope.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null), (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (HomeViewModel)scope.get(Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, null), (FeedRepository)scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (ContentIndex)scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (FeaturePreviewManager)scope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (Migrations)scope.get(Reflection.getOrCreateKotlinClass(Migrations.class), null, null), (RemoteConfig)scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (FolderCreator)scope.get(Reflection.getOrCreateKotlinClass(FolderCreator.class), null, null));
   }
}
