/*
 * Builds a ShortcutCallback from seven dependencies resolved by class from the receiving Koin
 * Scope: AppConfig, Context, CoroutineScope, ActivityItemFactory, IconLoader2, ShortcutSettings
 * and Clock2. Each is resolved with no qualifier or parameters. The INSTANCE holds no state and
 * can be reused for every resolution.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

public final class SyncManagerFactory extends Lambda implements Function2 {
    public static final SyncManagerFactory INSTANCE = new SyncManagerFactory();

    public SyncManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // Lookups happen in argument order before the constructor runs. A failure in any of them,
        // say ShortcutSettings, leaves the earlier ones already resolved but builds nothing. The
        // Clock2 is taken from the container rather than created here.
        return new ShortcutCallback(
                (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (ActivityItemFactory) scope.get(Reflection.getOrCreateKotlinClass(ActivityItemFactory.class), null, null),
                (IconLoader2) scope.get(Reflection.getOrCreateKotlinClass(IconLoader2.class), null, null),
                (ShortcutSettings) scope.get(Reflection.getOrCreateKotlinClass(ShortcutSettings.class), null, null),
                (Clock2) scope.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null));
    }
}
