/*
 * Counts down to endMillis, writing the remaining time into the promotion subtitle about once a
 * second. It re-reads the clock every 100 ticks and returns once zero has been shown.
 */
package app.di

import dralalio.launcher.R
import java.text.DecimalFormat
import kotlinx.coroutines.delay

class CountdownTicker(
    private val endMillis: Long,
    private val viewHolder: ScreenHolder.PromotionViewHolder,
    private val screen: ScreenHolder,
) {
    suspend fun countDown() {
        val formatter = DecimalFormat("00")

        while (true) {
            // Recomputed from the clock every 100 ticks to avoid drift
            var seconds = ((endMillis - System.currentTimeMillis()) / 1000).coerceAtLeast(0L)

            repeat(100) {
                val displaySeconds = seconds % 60
                val displayMinutes = seconds / 60 % 60
                val displayHours = seconds / 3600 % 24
                val days = seconds / 86400

                // Beyond three days the day count gets its own field; otherwise days are folded
                // into hours, so 90000 seconds shows "25:00:00".
                val timeString =
                    if (days > 3)
                        "${formatter.format(days)}:${formatter.format(displayHours)}:${formatter.format(displayMinutes)}:${formatter.format(displaySeconds)}"
                    else
                        "${formatter.format(days * 24 + displayHours)}:${formatter.format(displayMinutes)}:${formatter.format(displaySeconds)}"

                viewHolder.subtitleTextView.text =
                    screen.context.getString(R.string.purchase_pro_offer_ends_in, timeString)

                // Zero is shown before returning.
                if (seconds == 0L) return

                delay(1000)
                seconds -= 1
            }
        }
    }
}
