/*
 * Builds StorageServices from three scope lookups: the LauncherItem.Dependencies, a FileIndex and
 * an IconLoader, each found by type with no qualifier and no parameters.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Creates the storage services with their dependencies from the scope.
 */
public final class StorageProvider extends Lambda implements Function2 {
    public static final StorageProvider INSTANCE = new StorageProvider();

    public StorageProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object _this$, Object _param) {
        Scope it = (Scope) _this$;
        ParametersHolder _$this$definition = (ParametersHolder) _param;
        // Resolution runs in argument order. If any of the three types has no definition, Koin
        // throws and no StorageServices is created.
        return new StorageServices(
                (LauncherItem.Dependencies) it.get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null),
                (FileIndex) it.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null),
                (IconLoader) it.get(Reflection.getOrCreateKotlinClass(IconLoader.class), null, null)
        );
    }
}
