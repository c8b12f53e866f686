package app.di

import dralalio.launcher.R
import java.util.Calendar

/**
 * The provider of the New Year statistics card (PromptType.NEW_YEAR_STATISTICS, registered by the
 * start through Statistics): while it is January the card offers the recap of the year just ended
 * (NewYearAction's year; "Your <year> in review", as the settings entry), and a tap shows it
 * through AppComponent.loadUsageStats. When the card shows is INFERRED from NewYearAction.
 */
class NewYearStatsPrompt(private val host: AppComponent) : PromptProvider {
    private val request = NewYearAction()

    override fun shouldShowPrompt(type: PromptType): Boolean {
        require(type == PromptType.NEW_YEAR_STATISTICS)
        return Calendar.getInstance().get(Calendar.MONTH) == Calendar.JANUARY
    }

    override fun createPrompt(type: PromptType, params: ListItemModel.Params): ListItemModel {
        require(type == PromptType.NEW_YEAR_STATISTICS)
        val context = params.context
        val onClick: (ListItemModel, android.view.View) -> Unit = { _, _ -> host.loadUsageStats(request) }
        return ListItemModel(
            params,
            context.getString(R.string.pref_yearly_usage_stats, request.currentYear()),
            context.getText(R.string.button_show),
            context.getDrawable(R.drawable.ic_rewind_24),
            0,
            onClick,
            params.callbacks.source,
            params.callbacks.tracker,
        )
    }
}
