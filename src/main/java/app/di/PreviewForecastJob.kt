package app.di

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The weather dialog's preview of home's header (WeatherSectionBinder): the preview forecasts'
 * icons and temperatures shown in turn, two seconds each, while the dialog's scope lives. The
 * icons are drawn in [iconContext]'s theme.
 */
class PreviewForecastJob(
    private val forecasts: List<ForecastItem>,
    private val atAGlance: ViewGroup,
    private val weatherIcon: ImageView,
    private val weatherTemperature: TextView,
    private val iconContext: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (forecasts.isEmpty()) return
        while (true) {
            for (forecast in forecasts) {
                TransitionManager.beginDelayedTransition(atAGlance)
                weatherIcon.setImageDrawable(AppCompatResources.getDrawable(iconContext, forecast.icon))
                weatherTemperature.text = forecast.temperature
                weatherIcon.visibility = View.VISIBLE
                weatherTemperature.visibility = View.VISIBLE
                delay(2000)
            }
        }
    }
}
