/*
 * A vertical, centred layout whose forecast property pushes the assigned ForecastItem's icon
 * resource and temperature text into its two child views.
 */
package app.di

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** One preview forecast entry of the weather dialog: the condition's icon over its temperature. */
class DottedForecastView(context: Context) : LinearLayout(context) {

    private val iconView = ImageView(context)
    private val temperatureView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(iconView)
        addView(temperatureView)
    }

    /**
     * Setting null clears both the image and the text, so nothing of the previous forecast stays;
     * the child views change only when this property is assigned.
     */
    var forecast: ForecastItem? = null
        set(value) {
            field = value
            if (value != null) {
                iconView.setImageResource(value.icon)
                temperatureView.text = value.temperature
            } else {
                iconView.setImageDrawable(null)
                temperatureView.text = null
            }
        }
}
