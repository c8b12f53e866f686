/*
 * Builds an AppComponents2 by resolving its five constructor arguments by class from the Koin
 * scope passed as the first argument, ignoring the second.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

import dralalio.launcher.savesystem.Database;

/**
 * Factory for AppComponents2; the arity of 2 matches the scope and params arguments.
 */
public final class BackupDefinition extends Lambda implements Function2 {
  /**
   * Holds no state, so one shared instance can be registered wherever this definition is needed.
   */
  final public static BackupDefinition INSTANCE = new BackupDefinition();

  public BackupDefinition() {
    super(2);

  }

  @Override
  public final Object invoke(Object scope, Object params) {
        // Java evaluates the lookups left to right, so the first missing binding stops
        // construction and later lookups never run; null qualifier and parameters select each
        // class's unqualified binding.
        return new AppComponents2((CoroutineScope)((Scope)scope).get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (CacheKeyMapper)((Scope)scope).get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Database)((Scope)scope).get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (UserResolver)((Scope)scope).get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null), (BackupTasks)((Scope)scope).get(Reflection.getOrCreateKotlinClass(BackupTasks.class), null, null));
        }
}
