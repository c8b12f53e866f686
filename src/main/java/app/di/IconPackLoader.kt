/*
 * Watches screen-on and screen-off broadcasts and remembers when the screen last came on. On each
 * screen-off it stores an entry spanning from that time to now in the save-state storage, then
 * notifies the listener. The receiver is registered in the constructor. Screen-on events notify
 * the listener right away, while screen-off work runs in the supplied coroutine scope so the
 * insert can suspend.
 */
package app.di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.SQLException
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tracks Android screen events in order to determine when the screen is in use.
 */

class IconPackLoader(
    private val context: Context,
    private val settings: CalendarObserver,
    private val coroutineScope: CoroutineScope,
    database: Database
) {
    enum class ScreenEvent { SCREEN_ON, SCREEN_OFF }
    interface ScreenEventListener {
        fun onScreenEvent(screenEvent: ScreenEvent, timeMs: Long)
    }

    private val storage = database.getSaveState()
    var listener: ScreenEventListener? = null
    /**
     * This starts at construction time, so a screen-off before any screen-on records a span that
     * begins when this object was created.
     */
    private var lastEventTime = System.currentTimeMillis()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val eventTime = System.currentTimeMillis()
            when (intent.action) {
                Intent.ACTION_SCREEN_ON -> {
                    lastEventTime = eventTime
                    listener?.onScreenEvent(ScreenEvent.SCREEN_ON, eventTime)
                }
                Intent.ACTION_SCREEN_OFF -> {
                    // The listener hears SCREEN_OFF only after the insert attempt finishes.
                    coroutineScope.launch {
                        // For example, screen on at 1000 ms and off at 5000 ms gives startTime
                        // 1000 and endTime 5000.
                        val event = EventEntry(
                            name = settings,
                            type = 1,
                            startTime = lastEventTime,
                            endTime = eventTime
                        )
                        recordEvent(event)
                        listener?.onScreenEvent(ScreenEvent.SCREEN_OFF, eventTime)
                    }
                }
            }
        }
    }

    init {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        context.registerReceiver(receiver, filter, null, null)
    }

    suspend fun recordEvent(event: EventEntry) {
        try {
            storage.insert(event)
        } catch (e: SQLException) {
            // SQL failures are reported and swallowed, so the listener is still notified; other
            // exceptions are not caught here.
            ExceptionLogger.instance.reportException(e, null)
        }
    }
}
