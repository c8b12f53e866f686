/*
 * Fades the duration label out, rewrites it as hours plus minutes, fades it back in over 300 ms,
 * then waits two seconds and removes the host's sheet views, awaiting each animation through
 * AnimationAwaiter.
 */
package app.di

import android.content.Context
import android.widget.TextView
import dralalio.launcher.R

suspend fun animateDuration(durationView: TextView, host: SimpleDialog, durationMillis: Long) {
    AnimationAwaiter.await(
            ActivityOptionsHelper.instance.fadeOut(durationView))

    val context: Context = host.context
    // 5,400,000 ms gives 1 hour and 30 minutes; leftover seconds are dropped.
    val hours = (durationMillis / 3600000L).toInt()
    val minutes = ((durationMillis % 3600000L) / 60000L).toInt()
    val resources = context.resources
    durationView.text = resources.getQuantityString(R.plurals.duration_hours_shortest, hours, hours) + " " +
            resources.getQuantityString(R.plurals.duration_minutes_shortest, minutes, minutes)

    AnimationAwaiter.await(
            ActivityOptionsHelper.instance.fadeIn(durationView, 300L))

    kotlinx.coroutines.delay(2000L)

    host.removeSheetViews()
}
