package app.di

import android.view.View
import android.widget.TextView
import dralalio.launcher.R
import java.text.DateFormat
import java.util.Date

/**
 * Content of the yearly usage dialog (R.layout.usage_dialog): the year, how many launches were
 * counted in it and the span from the first to the last recorded use.
 */
class UsageViewBinder(
    private val component: AppComponent,
    private val endTime: Long,
    private val startTime: Long,
    private val year: Int,
    private val count: Int,
) : OnContentViewInitialized {
    override fun invoke(dialog: SimpleDialog, view: View) {
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        view.findViewById<TextView>(R.id.usage_dialog_text).text = component.context.getString(
            R.string.dialog_usage_message, year, count, format.format(Date(startTime)), format.format(Date(endTime)),
        )
    }
}
