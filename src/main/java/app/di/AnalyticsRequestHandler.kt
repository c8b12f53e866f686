/*
 * Runs one takeout request through the repository and turns its outcome into a dialog shown on the
 * repository's usage source. On every caught path, the caller's loading dialog is dismissed before
 * any follow-up is shown. Success offers a link to the returned URL. A TakeoutRequestException
 * picks its text from the response status, and a SerializationException shows a generic error. A
 * ServerConnectionException is logged and handed to the request executor's report with the request
 * title.
 */
package app.di

import android.view.View
import dralalio.launcher.R
import dralalio.launcher.util.ServerConnectionException
import kotlinx.serialization.SerializationException

class AnalyticsRequestHandler(
    private val repository: UsageAnalyticsManager
) {

    suspend fun process(loadingDialog: SimpleDialog, view: View) {
        try {
            // Only the url of the response is kept, and if requestTakeout throws, none of the
            // success dialog below is built.
            val response = repository.requestTakeout().url

            loadingDialog.dismiss()

            DialogHelper.showDialog(repository.usageSource) {
                setTitleRes(R.string.analytics_request_data_successful_title)

                setProgress(R.string.analytics_request_data_successful_summary)
                setActionButton(
                    R.string.button_open_link,
                    action = OpenLinkAction(response)
                )
                setPositiveButton()
            }
        } catch (ex: UsageAnalyticsManager.TakeoutRequestException) {
            loadingDialog.dismiss()

            DialogHelper.showDialog(repository.usageSource) {
                setTitleRes(R.string.analytics_request_data)

                // Only two statuses get their own text; any other status is logged and shown as an
                // unknown error.
                when (ex.response.status) {
                    DralalioError.CLOCK_NOT_IN_SYNC -> {
                        setProgress(R.string.analytics_request_clock_not_in_sync)
                        setActionButton(
                            R.string.analytics_request_open_clock_settings,
                            action = DateSettingsLauncher()
                        )
                        setPositiveButton()
                    }

                    // Unlike the else branch, this status is not logged, and no positive button is
                    // added beyond the okay action.
                    DralalioError.NOTHING_PROCESSED -> {
                        setProgress(R.string.analytics_request_data_nothing_processed)
                        setActionButton(R.string.button_okay)
                    }

                    else -> {
                        ErrorLogger.logExceptionWithoutContext(ex)

                        setProgress(R.string.error_unknown)
                        setActionButton(R.string.button_okay)
                    }
                }
            }
        } catch (ex: SerializationException) {
            ErrorLogger.logExceptionWithoutContext(ex)

            loadingDialog.dismiss()

            DialogHelper.showDialog(repository.usageSource) {
                setTitleRes(R.string.analytics_request_data)

                setProgress(R.string.error_unknown)
                setActionButton(R.string.button_okay)
            }
        } catch (ex: ServerConnectionException) {
            ErrorLogger.logExceptionWithoutContext(ex)

            loadingDialog.dismiss()

            // Unlike the other caught paths, no dialog is built here; the title string is resolved
            // through the loading dialog's context.
            repository.requestExecutor.report(
                source = repository.usageSource,
                title = loadingDialog.context.getString(R.string.analytics_request_data)
            )
        }
    }
}
