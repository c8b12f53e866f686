package app.di

import kotlinx.coroutines.runBlocking

import dralalio.launcher.core.startup.KoinInitializer
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * Loads dependencies, applies the forced locale, initializes Koin, runs preference migration and
 * warm-up, then returns the built component graph.
 */
internal suspend fun CoroutineScope.appStartupCoroutine(app: LauncherModule): LauncherComponent {
    val dependencies = app.dependencies.loadAll()

    val forcedLocale = dependencies.preferences.getString(
        "dralalio.launcher.key.FORCED_LOCALE",
        null,
    )

    // Apply the forced locale, if one is set
    forcedLocale?.let {
        ErrorLogger.updateLocale(dependencies.context.resources, Locale.forLanguageTag(it))
    }

    // Koin must start and dependencies be declared before LauncherComponent() is built, since the
    // graph resolves members through Koin.
    KoinInitializer.Companion.registerInitializer(dependencies.context)
    app.declareDependencies(dependencies)

    val graph = LauncherComponent()
    // A stored 0 means a fresh install: 710 is written and returned, so the migration below is
    // skipped.
    val previousVersion = graph.preferences.getInt(
        "dralalio.launcher.key.VERSION_NAME",
        0,
    ).let {
        // if a fresh installation, simply add the current version
        if (it == 0) {
            val edit = graph.preferences.edit()
            val currentVersion = 710
            edit.putInt("dralalio.launcher.key.VERSION_NAME", currentVersion)
            edit.apply()
            currentVersion
        } else {
            it
        }
    }

    // migrate settings from the stored version to the current one
    PreferenceMigration().also { migration ->
        if (previousVersion != 710) {
            migration.migrate(previousVersion)
        }
    }

    val otp = LauncherModule.checkBootState(graph.preferences)
    // When initialization is skipped, caches, widgets, icon packs and grid are not prepared here.
    if (otp) {
        app.firstDependency.value.setFlag(false)
    } else {
        // Important caches
        graph.settings.initialize()
        // The icon cache is IconShapeManager's (LauncherComponent holds no icon cache of its own).
        graph.get<IconShapeManager>().clearCaches()

        app.thirdDependency.value.let {
            WidgetSetup(it.settings, it.clock, it.weather, it.provider, it.widgetManager)
        }

        //Initialize post start
        graph.get<IconPackProvider>().checkSystemState()
        // The grid's cell sizes follow the icon sizes IconShapeManager computes.
        graph.get<IconShapeManager>().updateIconSizes()
    }

    val statistics = graph.get<Statistics>()
    statistics.tracker.track(PromptType.NEW_YEAR_STATISTICS, statistics.prompt)

    //Cleaning the database when the last cleanup was more than 30 days ago
    val currentTimestamp = System.currentTimeMillis()
    val lastCleanUp = graph.preferences.getLong("dralalio.launcher.key.LAST_AUTO_CLEANUP_DB_TIME", 0)
    //If the current timestamp is higher than last cleanup + 30 days
    if (currentTimestamp > lastCleanUp + (1000L * 60 * 60 * 24 * 30)) {
        app.secondDependency.value.let {
            DatabaseCleaner(app, it.database, it.preferences)
        }
    }
    return graph
}

/** [appStartupCoroutine] as an object, so LauncherApplication (Java) can hand it to runBlocking. */
internal class AppStartupCoroutine(private val app: LauncherModule) : suspend (CoroutineScope) -> LauncherComponent {
    override suspend fun invoke(scope: CoroutineScope): LauncherComponent = scope.appStartupCoroutine(app)
}

/** Runs the start to its end on the calling thread: runBlocking, which Java would see as throwing a checked InterruptedException. */
internal fun startBlocking(start: AppStartupCoroutine): LauncherComponent = runBlocking(block = start)
