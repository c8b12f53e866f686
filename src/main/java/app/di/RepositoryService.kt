package app.di

import kotlinx.coroutines.CoroutineScope as AppScope

/**
 * What the weather/agenda widget's presenter is built from besides its model (RepositoryProvider
 * binds it in Koin with these seven, in this order): WeatherWidgetContent hands them to
 * ActivityScope.
 */
class RepositoryService(
    val eventProvider: CalendarObserver,
    val scope: AppScope,
    val settings: ContentIndex,
    val lifecycleProvider: ActivityHooks,
    val permissions: PermissionManager,
    val forecast: WeatherManager,
    val previewManager: FeaturePreviewManager,
)

/**
 * The weather widget model's presenter: a sheet whose list shows the agenda tiles (ActivityScope)
 * over the model's forecast and events, built from the widget's collaborators and [executor]'s.
 */
class WeatherWidgetContent(
    host: PresenterHost,
    controller: WeatherWidgetModel,
    settings: ComponentScope.FeatureFlags,
    calendarProvider: CalendarEvents,
    glanceController: AtAGlanceController,
    store: CalendarObserver,
    executor: RepositoryService,
) : BaseDialogController<WeatherWidgetModel>(host, controller, settings, "") {

    @JvmField
    val adapter: ActivityScope = ActivityScope(
        controller, controller.hasCalendarEvents, host.context, calendarProvider, glanceController, store,
        executor.scope, executor.settings, executor.lifecycleProvider, executor.permissions, executor.forecast,
        executor.previewManager,
    )

    init {
        recyclerView.adapter = adapter
    }
}
