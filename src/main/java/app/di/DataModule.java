package app.di;

/**
 * Dependency injection module for the data layer.
 */
public final class DataModule {

    /**
     * Module whose definitions are registered by {@link DescriptorRegistrar}.
     */
    public static final ComponentModule dataModule =
            ModuleDsl.createModule(false,
                    DescriptorRegistrar.INSTANCE, 1);

}
