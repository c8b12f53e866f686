package app.di

import android.content.ContentUris
import android.content.Intent
import android.provider.CalendarContract
import android.view.View

/** A tap on an event tile of the agenda tiles: opens that event in the calendar app. */
class EventClickHandler(
    private val tile: ActivityScope.EventTile,
    private val holder: ActivityScope.EventViewHolder,
    private val adapter: ActivityScope,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val event = tile.event
        val intent = Intent(Intent.ACTION_VIEW, ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, event.id))
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startMillis)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endMillis)
        launchFromTile(adapter, view, intent)
    }
}
