package app.di

import common.DockLayoutConfig
import common.ScrollConfig
import common.ShortcutConfig
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The holders the home activity resolves in one get() each (its tile list, search toolbar and
 * deep-link handler), built from the launcher's bound services; loaded at start beside
 * [CoreModule] and [DataModule].
 */
@JvmField
val homeConfigModule: Module = module {
    factory { ScrollConfig(get(), get(), get(), get(), get()) }
    factory { ShortcutConfig(get(), get(), get(), get(), get(), get()) }
    factory { DockLayoutConfig(get(), get(), get(), get(), get(), get()) }
}
