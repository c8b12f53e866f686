package app.di

import common.DockLayoutConfig
import common.ScrollConfig
import common.ShortcutConfig
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Definitions callers resolve that ServiceModule and DescriptorRegistrar do not declare: the
 * holders the home activity resolves in one get() each (its tile list, search toolbar and
 * deep-link handler), the preference migration's [ReinitializerFactory] and the changelog
 * receivers' [ChangelogVersion], built from the launcher's bound services; loaded at start with
 * [CoreModule].
 */
@JvmField
val homeConfigModule: Module = module {
    factory { ScrollConfig(get(), get(), get(), get(), get()) }
    factory { ShortcutConfig(get(), get(), get(), get(), get(), get()) }
    factory { DockLayoutConfig(get(), get(), get(), get(), get(), get()) }
    factory { ReinitializerFactory(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory { ListController(get()) }
    factory { ChangelogVersion(get()) }
}
