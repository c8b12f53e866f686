package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/**
 * Dependency injection module for the launcher's services, loaded at start beside
 * {@link DataModule}.
 */
public final class CoreModule {

    /**
     * Module whose definitions are declared by {@link ServiceModule}.
     */
    public static final Module coreModule = ModuleDSLKt.module(false, ServiceModule.INSTANCE);

    static {
        // The home activity's holders are built from these services, so they load with them.
        coreModule.includes(HomeConfigModuleKt.homeConfigModule);
        coreModule.includes(HomeSessionModuleKt.homeSessionModule);
    }
}
