package dralalio.launcher.niagarald

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.SyncController
import dralalio.launcher.util.VeException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The periodic refresh of the signed-in user's data (unique work
 * "NiagaraldUserDataRefreshWork.Periodically", which AccountManager enqueues after each sign-in or
 * refresh): refreshes the session through the account. An unreachable server or a gateway error is
 * tried again later (the work's exponential backoff); any other refusal ends this run.
 */
class RefreshNiagaraldUserDataWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    private val account by inject<SyncController>()

    override suspend fun doWork(): Result = try {
        account.refresh()
        Result.success()
    } catch (e: VeException) {
        if (e.code == 0 || e.code == 1) Result.retry() else Result.failure()
    }
}
