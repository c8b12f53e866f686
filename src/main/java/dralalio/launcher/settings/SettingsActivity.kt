/*
 * Hosts the settings screens as a tree of nodes. onCreate builds the root preference screen
 * through the session view model's manager, stores it in `screen` and registers the activity as
 * the view model's delegate. Picking a child node swaps `screen` for an animated new one, and back
 * presses climb to the parent until the root is reached. The companion's launch records the first
 * opening, logs an event and starts the activity with options taken from the tapped view. `screen`
 * must be set in onCreate before consumesBack, onStart or onDestroy read it.
 */
package dralalio.launcher.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.di.ActivityOptionsHelper
import app.di.AnalyticsLogger
import app.di.BaseLauncherActivity
import app.di.ChannelReceiver
import app.di.ExceptionLogger
import app.di.LauncherContext
import app.di.OverlayType
import de.Maxr1998.modernpreferences.PreferenceScreen
import app.di.RatePrompt
import app.di.ChildNodeListener as ScreenHost
import app.di.SessionViewModel
import app.di.SettingsScreen
import android.widget.Toast
import app.di.AppUtils
import app.di.ErrorLogger
import app.di.PreferenceUtils
import dralalio.launcher.R
import kotlin.random.Random
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SettingsActivity : BaseLauncherActivity(), LauncherContext, ScreenHost {

	companion object : KoinComponent {
		fun launch(context: Context, v: View?) {
			val prefs = get<SharedPreferences>()

			// The flag is written only while it is still false, so later launches skip the write.
			if (!prefs.getBoolean("dralalio.launcher.key.SETTINGS_OPENED", false)) {
				PreferenceUtils.putBooleanPref(prefs, "dralalio.launcher.key.SETTINGS_OPENED", true)
			}

			get<AnalyticsLogger>().logEvent("hsi_open_settings")

			val mIntent =
				Intent(context, SettingsActivity::class.java).apply {
					ErrorLogger.applyTaskFlags(this, false, 1)
					// A null view leaves the intent without source bounds.
					sourceBounds = v?.let { AppUtils.getScreenRect(it) }
				}

			val screenshot = ActivityOptionsHelper.makeOptions(v)

			// Default options are used only when makeOptions returns null.
			val options = screenshot ?: ActivityOptionsHelper.defaultOptions(context)

			try {
				context.startActivity(mIntent, options)
			} catch (e: ActivityNotFoundException) {
				Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show()
			} catch (e: Exception) {
				ExceptionLogger.instance.notifyUser(context, R.string.error_unknown)
				ExceptionLogger.instance.reportException(e, null)
			}
		}
	}

	private val themeDelegate by inject<RatePrompt>()

	private val repositoryDelegate by inject<ChannelReceiver>()

	private val sessionViewModel by viewModels<SessionViewModel>()

	lateinit var screen: SettingsScreen
	lateinit var rootView: ViewGroup

	/**
	 * At the root the parent is null, so navigator.onBackNotHandled runs and false lets the back
	 * press through.
	 */
	override fun consumesBack(): Boolean {
		val current = screen
		val parent = current.screenSpec.parent
		// Going back to the parent screen consumes the back press
		val consumed = if (parent == null) {
			false
		} else {
			current.viewModel.onChildNodeSelected(parent)
			true
		}
		if (consumed) {
			return true
		}
		navigator.onBackNotHandled()
		return false
	}

	override fun getViewModel(): SessionViewModel = sessionViewModel

	override fun getActivity(): BaseLauncherActivity = this

	override fun onChildNodeSelected(screenSpec: SettingsScreen.ChildNode) {
		// The old screen is dismissed first. The new view then fades in from 0 and grows from
		// slightly under full size, starting 175 ms later and lasting 175 ms.
		screen.animateDismiss()
		val next = screenSpec.item.createTask(this, screenSpec)
		screen = next
		next.screenView.apply {
			alpha = 0f
			scaleX = 0.9345794f
			scaleY = 0.9345794f

			animate().apply {
				alpha(1f)
				scaleX(1f)
				scaleY(1f)

				startDelay = 175
				duration = 175
				interpolator = ActivityOptionsHelper.decelerate
				withLayer()
			}
		}
	}

	override fun finish() {
		super.finish()

		// This runs after super.finish so the slide animations replace the default exit
		// transition.
		overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
	}

	override fun getContainer(): ViewGroup? {
		return rootView
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The theme is set before setContentView so the inflated views pick it up.
		setTheme(activityRegistry.textColorModeRes)
		setContentView(R.layout.settings_activity)

		rootView = findViewById<ViewGroup>(R.id.root_view).apply {
			window.decorView.apply {
				// SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				systemUiVisibility = systemUiVisibility or 0x500
			}
		}

		getViewModel().manager.apply {
			val screen = createRequest(this@SettingsActivity, PreferenceScreen.Builder(this@SettingsActivity, "root"))
			// The root task becomes the initial `screen`, which later methods dereference.
			this@SettingsActivity.screen = createTask(this@SettingsActivity, SettingsScreen.ChildNode(this, screen))
		}

		// onDestroy clears this only if it still points here, so a newer instance that replaced it
		// keeps it.
		getViewModel().delegate = this

		val ratePrompt = themeDelegate
		val helper = navigator
		// Registers the rate prompt with the configured probability
		if (!ratePrompt.wasShown()) {
			val probability = ratePrompt.config.getDouble("rate_prompt_settings_probability")
			if (probability != null && !(probability <= 0.0)) {
				// nextDouble lies in [0, 1), so a probability of 0.3 registers for a draw of 0.25
				// but not for 0.4. A probability of 1 or more always registers, and a null or
				// non-positive one never does.
				if (!(Random.nextDouble() > probability)) {
					val callback = ratePrompt.PromptCallback(helper)
					val callbacks = ratePrompt.launcherApp.homeActivityLifecycleCallbacks
					// This avoids adding a callback equal to one already in the list.
					if (!callbacks.listeners.contains(callback)) {
						callbacks.listeners.add(callback)
					}
				}
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()

		screen.animateDismiss()

		val viewModel = getViewModel()
		if (viewModel.delegate == this) {
			viewModel.delegate = null
		}
	}

	override fun onStart() {
		super.onStart()

		lifecycleScope.launch {
			// The refresh runs in the lifecycle scope on every start, and onSettingsChanged below
			// does not wait for it.
			repositoryDelegate.refreshPurchases()
		}

		screen.screenSpec.item.onSettingsChanged()
	}

	override fun getOverlayHelper(): OverlayType {
		return OverlayType.SETTINGS
	}
}
