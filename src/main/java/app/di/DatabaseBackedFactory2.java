/*
 * Supplies a Koin definition function that takes a Scope and a ParametersHolder, resolves sixteen
 * dependencies from the scope by type, and passes them in constructor order to a new
 * TransitionInfo. Each invocation builds a fresh TransitionInfo from whatever the scope currently
 * resolves for those types.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

/**
 * Two-argument Koin definition that builds the search screen's {@link TransitionInfo} from dependencies resolved in the scope.
 */
public final class DatabaseBackedFactory2 extends Lambda implements Function2 {
   /**
    * The class holds no fields, so this one shared instance can serve every invocation.
    */
   public static final DatabaseBackedFactory2 INSTANCE = new DatabaseBackedFactory2();

   public DatabaseBackedFactory2() {
      // Arity 2 tells the Kotlin runtime that this lambda takes two arguments: the scope and the
      // parameter holder.
      super(2);
   }

   @Override
   public Object invoke(Object scopeObj, Object paramsObj) {
      // Koin passes the Scope first and the ParametersHolder second, so the casts depend on that
      // argument order.
      Scope scope = (Scope)scopeObj;
      ParametersHolder params = (ParametersHolder)paramsObj;
      // Java evaluates arguments left to right, so resolution runs from Screen.Payload through to
      // PermissionManager2. Each get passes a null qualifier and null parameters, so it matches
      // only the unqualified definition of that type. If any type cannot be resolved, the build
      // stops before TransitionInfo is constructed.
      return new TransitionInfo((Screen.Payload)scope.get(Reflection.getOrCreateKotlinClass(Screen.Payload.class), null, null), (CoinFlipSettings)scope.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null), (AppSettings)scope.get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null), (LabelFormatter)scope.get(Reflection.getOrCreateKotlinClass(LabelFormatter.class), null, null), (SevenDependencyService)scope.get(Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, null), (FileIndex)scope.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null), (CacheKeyMapper)scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (AnalyticsLogger)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (ActivityHooks)scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (Database)scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (PreferencesFourService)scope.get(Reflection.getOrCreateKotlinClass(PreferencesFourService.class), null, null), (Delayable)scope.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null), (Clock2)scope.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null), (IconShapeManager)scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null), (AppUpdater)scope.get(Reflection.getOrCreateKotlinClass(AppUpdater.class), null, null), (PermissionManager2)scope.get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null));
   }
}
