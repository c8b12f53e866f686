/*
 * Builds a SaveSystemScreen from eight objects resolved by class in the Koin scope passed first,
 * giving it the save Database along with the CoroutineScope, UserResolver and CacheKeyMapper types
 * that the AppComponents2 factory also requests.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

public final class SaveSystemDefinition extends Lambda implements Function2 {
  /**
   * One shared instance serves every registration; it holds no instance state, so concurrent
   * invocations do not interfere through it.
   */
  final public static SaveSystemDefinition INSTANCE = new SaveSystemDefinition();

  public SaveSystemDefinition() {
    // Arity 2 matches invoke's scope and params arguments, as the Kotlin Lambda base expects.
    super(2);

  }

  /**
   * Throws ClassCastException before any lookup if the first argument is not a Koin Scope.
   */
  @Override
  public final Object invoke(Object scope, Object params) {
        // Eight lookups in constructor order. Database comes from dralalio.launcher.savesystem and
        // must be bound in the same scope. The params argument is unused, and every lookup passes
        // null qualifier and parameters.
        return new SaveSystemScreen((DialogHelper)((Scope)scope).get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (AnalyticsLogger)((Scope)scope).get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (Database)((Scope)scope).get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (UserResolver)((Scope)scope).get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null), (CoroutineScope)((Scope)scope).get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (Context)((Scope)scope).get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (OnboardingManager)((Scope)scope).get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null), (CacheKeyMapper)((Scope)scope).get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null));
    }
}
