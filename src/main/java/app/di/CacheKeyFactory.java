/*
 * A Koin definition function: when invoked with a Scope as receiver and a ParametersHolder, it
 * returns a new AppRepository whose arguments all come from that scope, except a ShortcutCreator
 * that is created fresh on each call. The Database is looked up twice: once to load a
 * LayoutSnapshot for the first argument, and once passed as it is. StateHolder is looked up for
 * two argument slots.
 */
package app.di;

import android.content.SharedPreferences;
import dralalio.launcher.savesystem.Database;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the AppRepository, the launcher's item store, bound as CacheKeyMapper.
 */
public final class CacheKeyFactory extends Lambda implements Function2 {
    /**
     * A single shared instance serves every resolution, because the function keeps no fields
     * between calls.
     */
    public static final CacheKeyFactory INSTANCE = new CacheKeyFactory();

    public CacheKeyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // These casts rely on Koin passing its Scope and ParametersHolder; any other argument
        // types fail here with ClassCastException.
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new AppRepository(LayoutSnapshot.load((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)), (StateHolder) scope.get(Reflection.getOrCreateKotlinClass(StateHolder.class), null, null), (ItemLaunchHolder) scope.get(Reflection.getOrCreateKotlinClass(ItemLaunchHolder.class), null, null), (StateHolder) scope.get(Reflection.getOrCreateKotlinClass(StateHolder.class), null, null), (Migrations) scope.get(Reflection.getOrCreateKotlinClass(Migrations.class), null, null), (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (Dispatcher2) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null), (Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), new ShortcutCreator());
    }
}
