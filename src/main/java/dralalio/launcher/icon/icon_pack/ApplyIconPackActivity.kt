/*
 * Applies the icon pack whose package name arrives in the "packageName" intent extra, then closes
 * itself. It sets a theme and an empty layout, and that layout's root becomes the container
 * reported to ImmersiveActivity. The apply call runs in lifecycleScope, and RESULT_OK is set only
 * when it succeeds.
 */
package dralalio.launcher.icon.icon_pack

import android.os.Bundle
import android.view.ViewGroup
import android.widget.Toast
import dralalio.launcher.R
import dralalio.launcher.ui.ImmersiveActivity
import app.di.IconAssistantController
import app.di.OverlayType
import androidx.lifecycle.lifecycleScope
import org.koin.android.ext.android.getKoin
import kotlinx.coroutines.launch

class ApplyIconPackActivity :
    ImmersiveActivity() {

    /**
     * Resolved from Koin on first access, with synchronized lazy initialization.
     */
    private val repository: IconAssistantController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(IconAssistantController::class, null, null)
    }

    @JvmField
    var rootView: ViewGroup? = null

    override fun getContainer(): ViewGroup? = rootView
    override fun extraSystemUiFlags(): Int = 512
    override fun getOverlayHelper(): OverlayType = OverlayType.ADD_ITEM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val iconTold = intent.getStringExtra("packageName")
        // With no extra, it shows a toast and finishes before any content is set, so rootView
        // stays null.
        if (iconTold == null) {
            Toast.makeText(
                this,
                getString(R.string.error_unknown),
                Toast.LENGTH_SHORT,
            ).show()
            finish()
            return
        }

        setTheme(activityRegistry.detailsThemeRes)
        setContentView(R.layout.empty_activity)

        rootView = findViewById(R.id.root_view)

        lifecycleScope.launch {
            // finish runs whatever applyIconPack returns. On false no result is set, so the caller
            // gets the default RESULT_CANCELED.
            if (repository.applyIconPack(lifecycleTracker, iconTold, this@ApplyIconPackActivity)) {
                setResult(RESULT_OK)
            }
            finish()
        }
    }
}
