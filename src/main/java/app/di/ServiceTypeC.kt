package app.di

/**
 * The service Koin binds under this name (DescriptorRegistrar: DataSourceProvider's product,
 * DataSourceService, the first start). The start calls only [setFlag], on a first start (no
 * BOOT_STATE stored): whether work the first start waits for still runs (false: none).
 */
interface ServiceTypeC {
    fun setFlag(flag: Boolean)
}
