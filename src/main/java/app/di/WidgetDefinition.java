/*
 * Builds a WidgetComponents from five objects resolved by class in the Koin scope passed as the
 * first argument, including a FeedRepository and ItemFactory alongside the CoroutineScope and
 * CacheKeyMapper types that other factories here also request.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import dralalio.launcher.widget.WidgetManager;
import kotlinx.coroutines.CoroutineScope;

public final class WidgetDefinition extends Lambda implements Function2 {
  /**
   * One stateless instance is enough for every registration of this definition.
   */
  final public static WidgetDefinition INSTANCE = new WidgetDefinition();

  public WidgetDefinition() {
    // Arity 2 matches invoke's scope and params arguments in the Kotlin Lambda base.
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Five lookups in constructor order. WidgetManager comes from dralalio.launcher.widget and
        // must be bound in the scope. The params argument is ignored.
        return new WidgetComponents((CoroutineScope)((Scope)scope).get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (CacheKeyMapper)((Scope)scope).get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (FeedRepository)((Scope)scope).get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (ItemFactory)((Scope)scope).get(Reflection.getOrCreateKotlinClass(ItemFactory.class), null, null), (WidgetManager)((Scope)scope).get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null));
    }
}
