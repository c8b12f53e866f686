/*
 * Builds a LauncherScreen from twelve objects resolved by class in the Koin scope passed as the
 * first argument; the second argument is ignored, and each lookup uses no qualifier and no
 * parameters.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import android.content.Context;

public final class LauncherScreenDefinition extends Lambda implements Function2 {
  /**
   * Stateless shared instance; nothing is kept between calls, so every invoke performs a fresh set
   * of lookups.
   */
  final public static LauncherScreenDefinition INSTANCE = new LauncherScreenDefinition();

  public LauncherScreenDefinition() {
    // Arity 2 tells the Kotlin Lambda base that invoke takes the scope and its parameters.
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Arguments are evaluated left to right, so all twelve types must be bound; the first
        // missing one aborts construction before the rest resolve, and the casts must follow the
        // constructor's parameter order.
        return new LauncherScreen((LauncherComponent)((Scope)scope).get(Reflection.getOrCreateKotlinClass(LauncherComponent.class), null, null), (FeedRepository)((Scope)scope).get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (Context)((Scope)scope).get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (Navigator)((Scope)scope).get(Reflection.getOrCreateKotlinClass(Navigator.class), null, null), (ContentIndex)((Scope)scope).get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (FeaturePreviewManager)((Scope)scope).get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (PermissionManager2)((Scope)scope).get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null), (ActivityHooks)((Scope)scope).get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (Dispatcher2)((Scope)scope).get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null), (OnboardingManager)((Scope)scope).get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null), (ScreenLogger)((Scope)scope).get(Reflection.getOrCreateKotlinClass(ScreenLogger.class), null, null), (ScreenTheme)((Scope)scope).get(Reflection.getOrCreateKotlinClass(ScreenTheme.class), null, null));
    }
}
