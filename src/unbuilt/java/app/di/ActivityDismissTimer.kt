package app.di

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * After a delay, unregisters itself from the lifecycle callbacks, reloads the next notification's
 * events and, unless a promotion is shown, refreshes the calendar data and tiles.
 */
class ActivityDismissTimer(private val host: CalendarTilesAdapter) : Callbacks {
    /**
     * Set once the delayed work has been started, so that it runs only once.
     */
    var disposed: Boolean = false

    /**
     * Repeated calls after the first return early, so only one delayed job is launched.
     */
    override fun onComplete() {
        if (disposed) return

        disposed = true

        host.scope.launch {
            delay(5000)

            // Removes itself inside the job, after 5 s, so later callbacks reach it but return
            // early.
            host.lifecycleProvider.lifecycleCallbacks.callbacks.remove(this@ActivityDismissTimer)
            host.reminderReceiver.nextNotification?.reloadEvents()

            // While a promotion is shown, attendees and tiles are left unrefreshed.
            if (!host.isPromotionShown) {
                host.calendarData.fetchAttendees()
                host.loadTiles()
            }
        }
    }

    override fun onStopped() {

    }
}
