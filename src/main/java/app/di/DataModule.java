package app.di;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

/**
 * Dependency injection module for the data layer.
 */
public final class DataModule {

    /**
     * Module whose definitions are registered by {@link DescriptorRegistrar}.
     */
    public static final Module dataModule =
            ModuleDSLKt.module(false,
                    DescriptorRegistrar.INSTANCE);

}
