package app.di;

import android.content.Context;

/**
 * Factory for IconPackScreen; all inputs come from the scope.
 */
public final class IconPackDefinition extends FunctionWithArity implements BinaryFunction {
  final public static IconPackDefinition INSTANCE = new IconPackDefinition();

  public IconPackDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Four lookups by class; their order must follow the IconPackScreen constructor, and
        // params is ignored.
        return new IconPackScreen((Context)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Context.class), null, null), (CalendarObserver)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(CalendarObserver.class), null, null), (IconPackLoader)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(IconPackLoader.class), null, null), (UsageAnalyticsManager)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, null));
    }
}
