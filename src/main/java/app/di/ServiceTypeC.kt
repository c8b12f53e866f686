package app.di

/**
 * The service Koin binds under this name (DescriptorRegistrar: DataSourceProvider's product,
 * DataSourceService, which is not in the tree). The start calls only [setFlag]: with false when
 * the stored boot state says the warm-up is skipped. What the flag switches is not known.
 */
interface ServiceTypeC {
    fun setFlag(flag: Boolean)
}
