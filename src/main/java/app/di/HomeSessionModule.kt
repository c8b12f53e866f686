package app.di

import common.ActivityTracker
import common.IconConfig
import common.SessionConfig
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The home activity's session holders ([SessionConfig] for its HomeController, [IconConfig] for
 * the gesture-inset sync) and its one [ActivityTracker]; loaded at start with [CoreModule].
 */
@JvmField
val homeSessionModule: Module = module {
    factory { SessionConfig(get(), get(), get(), get(), get(), get(), get()) }
    factory { IconConfig(get(), get(), get()) }
    single { ActivityTracker() }
}
