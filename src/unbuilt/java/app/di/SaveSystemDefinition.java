package app.di;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

/**
 * Factory for SaveSystemScreen; the arity of 2 matches the scope and params arguments.
 */
public final class SaveSystemDefinition extends FunctionWithArity implements BinaryFunction {
  final public static SaveSystemDefinition INSTANCE = new SaveSystemDefinition();

  public SaveSystemDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Eight lookups in constructor order. Database comes from dralalio.launcher.savesystem and
        // must be bound in the same scope. The params argument is unused, and every lookup passes
        // null qualifier and parameters.
        return new SaveSystemScreen((Navigator)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Navigator.class), null, null), (AnalyticsLogger)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (Database)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Database.class), null, null), (UserResolver)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(UserResolver.class), null, null), (BackgroundScope)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(BackgroundScope.class), null, null), (Context)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Context.class), null, null), (OnboardingManager)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(OnboardingManager.class), null, null), (CacheKeyMapper)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(CacheKeyMapper.class), null, null));
    }
}
