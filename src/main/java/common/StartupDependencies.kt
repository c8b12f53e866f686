package common

import androidx.startup.Initializer

/**
 * The initializers a startup initializer waits for (DebuggingInitializer): none, so it runs as soon
 * as androidx.startup's provider starts, before the application reads the debug flag.
 */
object StartupDependencies {
    val dependencies: List<Class<Initializer<*>>> = emptyList()
}
