package app.di

import kotlinx.coroutines.CoroutineScope

/**
 * Opening the agenda (AtAGlanceController.openAgenda) before it has anything to show: the home
 * events intro dialog, after which onboarding bit 2 (the intro, a flag without a prompt of its own)
 * counts as seen, so the next opening shows the agenda itself.
 */
class ReminderLoader(
    private val provider: CalendarProvider,
    @Suppress("UNUSED_PARAMETER") controller: AtAGlanceController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        provider.onboarding.setFlag(2L, true)
        provider.showHomeEventsDialog()
    }
}

/** The agenda model is ready (its events are loaded): it is shown as a dialog. */
class CalendarRequest(private val provider: CalendarProvider) : (WeatherWidgetModel) -> Unit {
    override fun invoke(model: WeatherWidgetModel) {
        provider.dialogHost.register(model, null)
    }
}
