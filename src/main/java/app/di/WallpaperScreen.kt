package app.di

/**
 * What the batched-notifications summary needs to show its sheet (bound in Koin under the name
 * CrashReporter, built by WallpaperDefinition): the [reporter] Config that ItemListSync hands to
 * the NotificationSummaryPresenter it creates.
 */
class WallpaperScreen(@JvmField val reporter: Config)
