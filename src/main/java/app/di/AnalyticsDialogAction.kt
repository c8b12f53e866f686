package app.di

import android.view.View
import dralalio.launcher.R

/**
 * The advanced screen's "Analytics" sheet (written: no first-commit body is in the tree): the
 * consent to share error and usage reports (ToggleUsageReports, the ANALYTICS switch AnalyticsPrefs
 * reads), advanced usage analytics (the weekly usage report, UsageAnalyticsManager) and the request
 * for the data sent under the usage id (UsageReportsLambda). Each switch opens a dialog with the
 * enable or disable choice.
 */
class AnalyticsDialogAction(private val navigator: ScreenNavigator) : (ListBuilder<Any?>.Builder) -> Unit {
    override fun invoke(builder: ListBuilder<Any?>.Builder) {
        val context = builder.context
        builder.setTitleRes(R.string.analytics)
        builder.addButton(context.getText(R.string.share_error_and_usage_reports), null) {
            navigator.dialogHelper.show {
                setTitleRes(R.string.share_error_and_usage_reports)
                setMessageRes(R.string.share_error_and_usage_reports_summary)
                setToggleButton(navigator.usageReports.isAnalyticsEnabled(), onToggled = ToggleUsageReports(navigator)::invoke)
            }
        }
        builder.addButton(context.getText(R.string.advanced_usage_analytics), null) {
            val usage = navigator.usageManager
            navigator.dialogHelper.show {
                setTitleRes(R.string.advanced_usage_analytics)
                setMessageRes(R.string.advanced_usage_analytics_summary)
                setToggleButton(usage.isAdvancedAnalyticsEnabled(), onToggled = { usage.setAdvancedUsageAnalyticsEnabled(it) })
            }
        }
        @Suppress("UNCHECKED_CAST")
        builder.addButton(context.getText(R.string.analytics_request_data), null, UsageReportsLambda(navigator) as (View) -> Unit)
    }
}
