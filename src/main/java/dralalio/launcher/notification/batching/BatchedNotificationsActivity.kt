/*
 * Shows the notification batch overlay in an immersive activity. onCreate sets the theme and an
 * empty layout, then uses its root view as the container. It finishes at once if
 * NotificationListener has no summary manager. Otherwise it builds an ItemListSync that can close
 * the activity, refreshes it inside lifecycleScope and registers it with navigator; onDestroy
 * clears navigator.batchActive.
 */
package dralalio.launcher.notification.batching

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.di.WallpaperScreen as CrashReporter
import app.di.ItemListSync
import app.di.OverlayType
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.ui.ImmersiveActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class BatchedNotificationsActivity : ImmersiveActivity() {

    /**
     * Assigned in onCreate; reading it earlier, for example through getContainer, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: ViewGroup

    override fun getContainer(): ViewGroup =
        rootView

    private val batcherLazy = inject<CrashReporter>()
    override fun extraSystemUiFlags(): Int {
        return View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(activityRegistry.detailsThemeRes)
        setContentView(R.layout.empty_activity)
        rootView = findViewById(R.id.root_view)
        val summaryManager = NotificationListener.getInstance()?.summaryManager ?: run {
            finish()
            return
        }

        // The callback checks isFinishing, so repeated calls do not call finish again.
        val mapping = ItemListSync(summaryManager, { if (!isFinishing) finish() }, batcherLazy.value.reporter)
        lifecycleScope.launch {


            mapping.refreshItems()

            // Runs only after refreshItems returns; if the activity is destroyed first,
            // lifecycleScope cancels the coroutine and registration is skipped.
            navigator.register(mapping, OverlayType.NOTIFICATION_BATCH)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs even when the activity finished early and nothing was registered.
        navigator.batchActive = false
    }


    override fun getOverlayHelper(): OverlayType =
        OverlayType.NOTIFICATION_BATCH

}
