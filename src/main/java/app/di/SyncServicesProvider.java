/*
 * Builds SyncServices from seven dependencies resolved by type in the Koin scope. The
 * WallpaperController it requests is the same unqualified type DataSourceProvider asks for, so
 * both draw on one definition.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Creates the sync services with their dependencies from the scope.
 */
public final class SyncServicesProvider extends Lambda implements Function2 {
    public static final SyncServicesProvider INSTANCE = new SyncServicesProvider();

    public SyncServicesProvider() {
        // Arity 2 tells the Kotlin runtime that the lambda takes the scope and the definition
        // parameters.
        super(2);
    }

    @Override
    public Object invoke(Object _this$, Object _param) {
        Scope it = (Scope) _this$;
        ParametersHolder _$this$definition = (ParametersHolder) _param;
        // Lookups run left to right in constructor order, and a missing definition raises an
        // exception at that argument before SyncServices is built.
        return new SyncServices(
                (WallpaperController) it.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null),
                (IconPackViewModel) it.get(Reflection.getOrCreateKotlinClass(IconPackViewModel.class), null, null),
                (Delayable) it.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null),
                (TileHelper) it.get(Reflection.getOrCreateKotlinClass(TileHelper.class), null, null),
                (IconAssistantSettings) it.get(Reflection.getOrCreateKotlinClass(IconAssistantSettings.class), null, null),
                (IconShapeManager) it.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (Cache) it.get(Reflection.getOrCreateKotlinClass(Cache.class), null, null)
        );
    }
}
