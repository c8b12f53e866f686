package app.di

import android.content.Context

/**
 * Makes the App-row builders (ShortcutInfoLoader) from the shared dependencies Koin holds
 * (PageCacheDefinition). Each loader is stamped with the time it is made for.
 */
class BackupTasks(
    private val context: Context,
    private val users: AppConfig,
    private val labelFormatter: LabelFormatter,
    private val iconSettings: IconShapeManager,
    private val customIcons: IconPacks
) {
    @JvmOverloads
    fun create(lastUpdateTime: Long = System.currentTimeMillis()): ShortcutInfoLoader =
        ShortcutInfoLoader(context, users, labelFormatter, iconSettings, customIcons, lastUpdateTime)

    /** A loader stamped with the current time (IconPackViewModel's name for [create]). */
    fun now(): ShortcutInfoLoader = create()
}
