package app.di

import android.view.View
import dralalio.launcher.R
import dralalio.launcher.backend.model.common.TakeoutRequestError
import dralalio.launcher.backend.model.common.TakeoutRequestErrorResponse
import dralalio.launcher.backend.model.common.TakeoutRequestOkResponse

/*
 * The pieces the first-commit ToggleUsageReports, UsageReportsLambda and AnalyticsRequestHandler
 * name that no file held, written from their calls.
 */

/** Where the reports sent under the usage id can be had. */
val TakeoutRequestOkResponse.url: String
    get() = takeoutUrl

/** Why the takeout server refused the request. */
val TakeoutRequestErrorResponse.status: TakeoutRequestError
    get() = error

/** The takeout errors AnalyticsRequestHandler tells the user about. */
object DralalioError {
    /** The request's token was made with a clock too far from the server's. */
    @JvmField
    val CLOCK_NOT_IN_SYNC = TakeoutRequestError.TOO_MUCH_CLOCK_DRIFT

    /** No report has been received under the usage id yet. */
    @JvmField
    val NOTHING_PROCESSED = TakeoutRequestError.NO_SUCH_REPORT
}

/** The network error dialog titled [title] on [source]. */
fun Delayable.report(source: DialogHelper, title: CharSequence?) = showError(source, title)

/** Sets the primary button from a string resource with its action. */
fun DialogSpec.setActionButton(text: Int, action: (suspend SimpleDialog.(View) -> Unit)? = null) =
    addButton(text, closeCallback = action)

/** [setActionButton] for an action compiled as a Java suspend lambda (DateSettingsLauncher). */
@Suppress("UNCHECKED_CAST")
@JvmName("setJavaActionButton")
fun DialogSpec.setActionButton(text: Int, action: Function3<*, *, *, *>) =
    addButton(text, closeCallback = action as suspend SimpleDialog.(View) -> Unit)

/** Opens [url] in a browser tab. */
class OpenLinkAction(private val url: String) : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) = Browser.launchCustomTab(dialog.context, url)
}

/**
 * The "request your data" dialog (UsageReportsLambda): its button asks the takeout server for the
 * data sent under the usage id (AnalyticsRequestHandler) and shows the answer.
 */
class UsageReportsRequest(private val manager: UsageAnalyticsManager) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.analytics_request_data)
        dialog.setMessageRes(R.string.analytics_request_data_summary)
        dialog.addButton(R.string.analytics_request_data_button, closeCallback = AnalyticsRequestHandler(manager)::process)
        dialog.setPositiveButton()
    }
}
