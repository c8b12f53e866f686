/*
 * Koin definition lambda that produces a ServiceComponents. invoke resolves nine collaborators
 * from the scope, from the Clock2 through the BackupTasks, and passes them to the constructor by
 * position. The lookups are written in the constructor's parameter order, so a change to that
 * constructor needs the same change here.
 */
package app.di;

import dralalio.launcher.savesystem.Database;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ServiceComponents from its nine dependencies.
 */
public final class SyncProvider extends Lambda implements Function2 {
    public static final SyncProvider INSTANCE = new SyncProvider();

    public SyncProvider() {
        // Arity 2 is the (scope, parameters) pair Koin calls invoke with.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // One of the lookups is the save-system Database itself, so this definition needs a
        // Database binding reachable from the same scope, like the other eight types.
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new ServiceComponents((Clock2) scope.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null), (LockScreenSetting) scope.get(Reflection.getOrCreateKotlinClass(LockScreenSetting.class), null, null), (OnboardingManager) scope.get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null), (LauncherScope) scope.get(Reflection.getOrCreateKotlinClass(LauncherScope.class), null, null), (CacheKeyMapper) scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (BackupTasks) scope.get(Reflection.getOrCreateKotlinClass(BackupTasks.class), null, null));
    }
}
