package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Factory for BackupScreen; the arity of 2 matches the scope and params arguments.
 */
public final class BackupDefinition extends FunctionWithArity implements BinaryFunction {
  final public static BackupDefinition INSTANCE = new BackupDefinition();

  public BackupDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Five lookups in constructor order. It uses the same Database type as the save system, so
        // both resolve whatever single binding the scope holds. The params argument is ignored.
        return new BackupScreen((BackgroundScope)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(BackgroundScope.class), null, null), (CacheKeyMapper)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Database)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(Database.class), null, null), (UserResolver)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(UserResolver.class), null, null), (BackupTasks)((ComponentRecordHandleItem)scope).get(ClassReferences.getOrCreateKotlinClass(BackupTasks.class), null, null));
        }
}
