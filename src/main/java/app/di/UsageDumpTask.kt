package app.di

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

/** The "dumpusage" debug command's coroutine (DebugCommandHandler launches it): usageDumpDialogCoroutine. */
internal class UsageDumpTask(
    private val context: Context,
    private val dialogs: DialogHelper,
    private val usageApi: CacheKeyMapper,
    private val dockLayout: DockLayout,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) =
        usageDumpDialogCoroutine(context, dialogs, usageApi, dockLayout)
}

/**
 * Shares [text] through the system's chooser, [subject] as its title (the usage dump's share button; the
 * first-commit ShareTextCoroutine is its compiled form).
 */
internal fun shareText(context: Context, text: String, subject: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, text)
    try {
        context.startActivity(Intent.createChooser(intent, subject).addFlags(268484608), ActivityOptionsHelper.defaultOptions(context))
    } catch (e: ActivityNotFoundException) {
        ErrorLogger.reportError(e, context, null, 2)
    }
}
