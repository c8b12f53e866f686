/*
 * Runs a looping animation: after an entrance, a percentage sweeps between 10 and 100, an image
 * toggles each half cycle, and a calendar advances.
 */
package app.di

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import java.util.Calendar
import kotlin.math.PI
import kotlinx.coroutines.delay

suspend fun tickCalendar(target: TextView, counter: DoubleValue, sound: SelectionState, startTime: SimpleDialog, progress: ImageView, time: Calendar, dateView: TextView, timeView: AppSettings, seconds: CollectorState, hours: TextView) {
    delay(800L)

    ViewEffects.animateIn(target)

    delay(500L)

    while (true) {
        // Advance the phase and map its cosine to a percentage between 10 and 100
        counter.value = (counter.value + 0.04021238596594935) % (PI * 2)

        // Phase 0 gives angle 1, so 100%; phase PI gives angle 0, so 10%.
        val angle = Math.cos(counter.value) / 2 + 0.5
        val percentage = angle * 90 + 10

        // True for the second half of each cycle, where the image is shown.
        val output = counter.value > PI
        if (sound.selected != output) {
            ErrorWatcher.attach(startTime.contentView, null)
            progress.visibility = if (output) View.VISIBLE else View.GONE
            sound.selected = output

            delay(800L)
        }

        target.text = percentage.toDisplayString() + "%"

        // The calendar jumps 21 minutes per tick while output is false, and 1 minute while it is
        // true.
        time.add(Calendar.MINUTE, if (output) 1 else 21)
        val day = time.get(Calendar.DAY_OF_YEAR)
        dateView.text = timeView.dateFormat.formatTime(time)

        // The day text is rewritten only when the day of the year changes.
        if (day != seconds.lastDay) {
            seconds.lastDay = day
            hours.text = timeView.dateFormat.formatDay(time)
        }

        delay(64L)
    }
}
