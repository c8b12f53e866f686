package app.di

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.savesystem.Database

/**
 * Builds a [ShortcutConverter] when one is needed. Bound in Koin as a single (SaveDefinition) with
 * the converter's nine inputs in the converter's constructor order; ShortcutUpdater takes a fresh
 * converter from it when it starts.
 */
class Scheduler(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val database: Database,
    private val environment: AppConfig,
    private val launcherSettings: IconShapeManager,
    private val labelFormatter: LabelFormatter,
    private val iconLoader: IconLoader,
    private val analytics: Analytics,
    private val iconPacks: IconPacks,
) {
    fun createConverter(): ShortcutConverter = ShortcutConverter(
        context,
        preferences,
        database,
        environment,
        launcherSettings,
        labelFormatter,
        iconLoader,
        analytics,
        iconPacks,
    )
}
