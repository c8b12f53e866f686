/*
 * Finishes onboarding as soon as it is built. It stamps the launcher check with the current time,
 * then, in a coroutine, syncs on the IO dispatcher, stores the onboarding flags and commits the
 * view model's repository. It sets the done flag last.
 */
package app.di

import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnboardingController(
    val viewModel: OnboardingViewModel,
    launcherChecker: DefaultLauncherChecker,
    lockScreenSetting: ItemHolder,
    onboarding: OnboardingManager,
    scope: CoroutineScope,
    val syncManager: CacheKeyMapper,
    val database: Database,
    val settings: DialogProvider,
    val session: Clock,
    val clock: BackupTasks
) {
    init {
        launcherChecker.markChecked(System.currentTimeMillis())
        scope.launch {
            awaitSync()
            val editor = onboarding.prefs.edit()
            editor.putLong("dralalio.launcher.key.ONBOARDING_FLAGS", onboarding.flags)
            editor.apply()
            viewModel.repository.commit()
            viewModel.onboardingDone.value = true
        }
    }

    suspend fun awaitSync() {
        // Runs the sync on the IO dispatcher, so awaitSync returns only once startSync has
        // returned.
        withContext(Dispatchers.IO) {
            syncManager.startSync(database, settings, session, clock)
        }
    }
}
