package app.di

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus

/**
 * A bottom sheet with a title over a list (the notification summary, the icon picker): subclasses
 * set the adapter of [recyclerView].
 */
abstract class BaseDialogController<T : AbstractController>(
    presenterHost: PresenterHost,
    controller: T,
    featureFlags: ComponentScope.FeatureFlags,
    title: CharSequence,
) : SheetDialog<T>(presenterHost, controller, featureFlags, dralalio.launcher.R.layout.dialog_sheet_list) {

    constructor(presenterHost: PresenterHost, controller: T, featureFlags: ComponentScope.FeatureFlags, titleRes: Int) :
        this(presenterHost, controller, featureFlags, presenterHost.gestureDetector.getString(titleRes))

    @JvmField
    val titleView: TextView = contentView.findViewById(dralalio.launcher.R.id.header_text_view)

    @JvmField
    val recyclerView: RecyclerView = contentView.findViewById(dralalio.launcher.R.id.recycler_view)

    /** Parent of the list's pending update work: cancelling its children drops updates in flight. */
    @JvmField
    val updateJob: Job = SupervisorJob(scope.coroutineContext[Job])

    /** Runs update work under [updateJob], on the presenter's thread. */
    @JvmField
    val timeoutScope: CoroutineScope = scope + updateJob

    init {
        titleView.text = title
        recyclerView.layoutManager = LinearLayoutManager(context)
    }
}
