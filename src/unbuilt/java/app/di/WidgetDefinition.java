package app.di;

import dralalio.launcher.widget.WidgetManager;

/**
 * Factory for WidgetScreen; all dependencies come from the scope.
 */
public final class WidgetDefinition extends FunctionWithArity implements BinaryFunction {
  final public static WidgetDefinition INSTANCE = new WidgetDefinition();

  public WidgetDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Five lookups in constructor order. WidgetManager comes from dralalio.launcher.widget and
        // must be bound in the scope. The params argument is ignored.
        return new WidgetScreen((BackgroundScope)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(BackgroundScope.class), null, null), (CacheKeyMapper)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Clock)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Clock.class), null, null), (ItemFactory)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(ItemFactory.class), null, null), (WidgetManager)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(WidgetManager.class), null, null));
    }
}
