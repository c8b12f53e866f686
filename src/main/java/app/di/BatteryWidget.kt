/*
 * Listens for battery-change broadcasts and turns each one into a percentage string and a charging
 * flag, pushing only changed values into a state flow. A coroutine debounces that flow and hands
 * each settled value to an inner collector, which stores it in status and asks the refresher to
 * update. The registered flag lets init and onComplete register the receiver at most once, and
 * lets unregisterListener unregister only when registered.
 */
package app.di

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.di.ActivityCallbacks as Callbacks

class BatteryWidget(
    private val refresher: AtAGlanceController,
) : BroadcastReceiver(), KoinComponent, Callbacks {

    @JvmField val context: Context = get()
    @JvmField val scope: CoroutineScope = get()
    @JvmField val lifecycleCallbacks = get<ActivityHooks>().run {
        getLifecycleCallbacks()
    }

    /**
     * Unless a broadcast replaces this empty placeholder within 400 ms, the collector first
     * receives it and triggers a refresh with it.
     */
    private val statusFlow = MutableStateFlow(BatteryStatus("", false))

    private val batteryFilter =
        IntentFilter(Intent.ACTION_BATTERY_CHANGED)

    @JvmField var registered = false

    /**
     * Stays null until the debounced collector runs for the first time.
     */
    var status: BatteryStatus? = null

    init {
        if (!registered) {
            context.registerReceiver(this, batteryFilter)
            registered = true
        }
        // Adds this instance to the shared listener list only once, even if it is constructed
        // again with the same callbacks.
        if (!lifecycleCallbacks.listeners.contains(this as Callbacks)) {
            lifecycleCallbacks.listeners.add(this)
        }
        scope.launch {
             statusFlow
                // refresh only once the status has been stable for 400 ms
                 .debounce(400)
                 .collect(StatusEmitter())
        }

    }


    override fun onComplete() {
        if (!registered) {
            context.registerReceiver(this, batteryFilter)
            registered = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The level is scaled to a whole percentage; for example, level 45 with scale 50 gives
        // 4500 / 50 = 90, so the text is "90%". A missing level gives 0, and a missing scale falls
        // back to 100.
        val percentage =
            intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0).times(100f)
                .div(intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)).roundToInt()
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A full battery also counts as charging, while the default of -1 counts as not charging.
        val charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL
        val batteryStatus = BatteryStatus("$percentage%", charging)
        if (statusFlow.value != batteryStatus)
            statusFlow.value =  batteryStatus
    }

    override fun unregisterListener() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    /**
     * This is an inner class so that emit can write the outer status before the refresher is asked
     * to update.
     */
    private inner class StatusEmitter: FlowCollector<BatteryStatus> {
        override suspend fun emit(value: BatteryStatus) {
            status = value
            refresher.refreshGlanceInfo()
        }

    }

    data class BatteryStatus(
        val percentage: String,
        val isCharging: Boolean
    )
}
