package app.di

import android.view.View

/** The "show appointments" tile of the agenda tiles: opens the calendar app at the current time. */
class ShowAppointmentsLambda(private val adapter: ActivityScope) : (View) -> Unit {
    override fun invoke(anchor: View) {
        launchFromTile(adapter, anchor, CalendarProvider.createTimeIntent(System.currentTimeMillis()))
    }
}
