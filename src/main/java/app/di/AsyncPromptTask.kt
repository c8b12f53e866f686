package app.di

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun DefaultLauncherPresenter.asyncPrompt() {
    val intervalMs = 1000
    val maxAttempts = 20
    // At most 20 checks one second apart, so about 20 seconds in all.
    for (i in 0 until maxAttempts) {
        val resolveInfo = try {
            val homeIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
            context.packageManager.resolveActivity(homeIntent, 0)
        } catch (e: SecurityException) {
            // Missing permission counts as not default, so polling continues.
            null
        }
        val isActive = try {
            val activeActivity = resolveInfo?.activityInfo
            activeActivity != null && context.packageName == activeActivity.packageName
        } catch (exception: Exception) {
            ErrorLogger.logExceptionWithoutContext(exception)
            // A failed check counts as default and ends polling early.
            true
        }
        if (isActive) {
            // Stop checking if current app is the default
            return
        }
        settings.resetState()
        delay(intervalMs.toLong())
    }
}

/**
 * Started when the set-default prompt is tapped (the home-app settings are open): watches for
 * this launcher becoming the default home app, for about 20 seconds.
 */
class AsyncPromptTask(private val presenter: DefaultLauncherPresenter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = presenter.asyncPrompt()
}
