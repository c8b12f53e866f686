/*
 * Decides whether and how the launcher can lock the screen, using either a root shell sending the
 * power key or the accessibility service's global lock action. The constructor caches two
 * preference flags and registers itself as a preference listener. onSharedPreferenceChanged keeps
 * those cached flags current. lockIfNeeded checks the cached action flag, the Pro state and the
 * home screen mode before handing off to tryLock. tryLock picks a path, and when neither path can
 * lock now it opens the setup dialog or the broken-service dialog.
 */
package app.di

import android.accessibilityservice.AccessibilityService
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import dralalio.launcher.R
import dralalio.launcher.lock_screen.LockScreenService
import java.util.concurrent.ExecutorService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LockScreenController(
    scope: CoroutineScope,
    context: Context,
    preferences: SharedPreferences,
    iconFetcher: IconFetcher,
    launcherSettings: DockLayout,
    dialogHost: DialogHost,
) : SharedPreferences.OnSharedPreferenceChangeListener, LockScreenSetting {
    private val scope: CoroutineScope
    val context: Context
    val preferences: SharedPreferences
    private val iconFetcher: IconFetcher
    private val launcherSettings: DockLayout
    private val dialogHost: DialogHost
    /**
     * Read once from rootAvailable in init and never reassigned, so isEnabled cannot change for
     * this instance.
     */
    private val startupEnabled: Boolean
    /**
     * Cached copy of the action preference; only init and onSharedPreferenceChanged write it.
     */
    private var actionEnabled: Boolean
    var workaroundEnabled: Boolean
        private set
    override val isEnabled: Boolean
        get() = startupEnabled

    override fun readActionEnabled(): Boolean {
        return preferences.getBoolean(LOCK_SCREEN_ACTION_ENABLED_KEY, false)
    }

    /**
     * Null when the secure setting is absent, which yields false. A match on either the full or
     * the short flattened component name counts as enabled.
     */
    val isAccessibilityServiceEnabled: Boolean
        get() = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )?.let {
            val service: ComponentName =
                ComponentName(context, LockScreenService::class.java)
            (it.contains(service.flattenToString())
                    || it.contains(service.flattenToShortString()))
        } ?: false

    override val isLockAvailable: Boolean
        get() = rootAvailable || workaroundEnabled

    /**
     * The button hands the dialog to OpenAccessibilitySettingsLambda. The block given to
     * setCloseable deletes the action key, and only when the key is actually stored.
     */
    override fun showSetupDialog() {
        dialogHost.show { val dialog = this
            dialog.setTitleRes(R.string.pref_lock_screen_implementation)
            dialog.setCancelable()
            dialog.setContentLayout(R.layout.dialog_content_enable_setting, DialogTheme.defaultStyle)
            dialog.setMessage(
                joinStrings(dialog.context,
                    R.string.concatenation_double_newline,
                    R.string.accessibility_service_disabled_v2,
                    R.string.accessibility_service_summary_v2
                )
            )
            dialog.addButton(
                R.string.button_i_understand
            ) { OpenAccessibilitySettingsLambda(this@LockScreenController, null).invoke(this, it, null) }
            dialog.setCloseable(this@LockScreenController.readActionEnabled()) {
                if (preferences.contains(LOCK_SCREEN_ACTION_ENABLED_KEY)) {
                    preferences.edit().remove(LOCK_SCREEN_ACTION_ENABLED_KEY).apply()
                }
            }
        }
    }

    /**
     * A null key, or any other key, leaves both cached flags untouched.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key == LOCK_SCREEN_ACTION_ENABLED_KEY) {
            actionEnabled = readActionEnabled()
        } else if (key == USE_LOCK_SCREEN_WORKAROUND_KEY) {
            workaroundEnabled = prefs.getBoolean(key, false)
        }
    }

    /**
     * Writes the inverse of the cached flag. workaroundEnabled itself only flips when
     * onSharedPreferenceChanged later receives the key.
     */
    override fun toggleWorkaround() {
        val edit: SharedPreferences.Editor = preferences.edit()
        edit.putBoolean(USE_LOCK_SCREEN_WORKAROUND_KEY, !workaroundEnabled)
        edit.apply()
    }

    /**
     * Returns tryLock's result only when all three checks pass. Example: with the action on, the
     * Pro state active and screenState HOME, it returns tryLock(); with screenState anything but
     * HOME or ALL, it returns false without trying.
     */
    override fun lockIfNeeded(): Boolean {
        return if (actionEnabled &&
            iconFetcher.shouldLockHomeScreen
        ) {
            when (launcherSettings.screenState) {
                HomeMode.HOME, HomeMode.ALL -> tryLock()
                else -> false
            }
        } else {
            false
        }
    }

    override fun tryLock(): Boolean {
        // The workaround path returns true at once, before the shell result is known, so callers
        // never see its failure in the return value.
        if (workaroundEnabled) {
            scope.launch {
                // Suspends the coroutine until the shell callback resumes it; an exit code of 0
                // counts as success.
                val succ = suspendCoroutine<Boolean> {
                    val command = arrayOf("input keyevent 26") // POWER
                    val executor: ExecutorService = RootShell.executor
                    ShellJob(true).apply {
                        sources.add(
                            CommandSource(command)
                        )
                        submit(CallbackExecutor.instance) { result ->
                            it.resume((result as ShellResult).exitCode == 0)
                        }
                    }
                }
                // On failure, the setup dialog is shown when rootAvailable is true, otherwise the
                // generic failure dialog.
                if (succ) {
                    Unit
                } else if (rootAvailable) {
                    showSetupDialog()
                } else {
                    dialogHost.show(content = LockFailedDialog.instance)
                }
            }
            return true
        }
        // Without the workaround, the call returns false unless both checks pass; every branch
        // inside returns true, even when it only shows a dialog or a toast.
        val p0: Boolean = rootAvailable
        if (p0) {
            val p1: Boolean = AndroidVersions.isAtLeastPie
            if (p1) {
                val lockScreenService: LockScreenService? =
                    LockScreenService.instance?.get()
                // A live service instance locks directly, and a false result from
                // performGlobalAction shows an error toast.
                if (lockScreenService != null) {
                    val res: Boolean =
                        lockScreenService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
                    if (!res) {
                        ToastHelper.showToast(
                            context,
                            R.string.error_unknown,
                            context,
                            0
                        )
                    }
                } else if (isAccessibilityServiceEnabled) {
                    AutoStartHelper.showAutoStartDialog(
                        context,
                        dialogHost,
                        R.string.accessibility_service_broken_title,
                        R.string.accessibility_service_broken_text_explanation,
                        { }
                    )
                } else {
                    this.showSetupDialog()
                }
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Evaluated once when the class loads, from AndroidVersions.isAtLeastPie.
         */
        @JvmField
        val rootAvailable: Boolean = AndroidVersions.isAtLeastPie
    }

    init {
        this.scope = scope
        this.context = context
        this.preferences = preferences
        this.iconFetcher = iconFetcher
        this.launcherSettings = launcherSettings
        this.dialogHost = dialogHost
        this.startupEnabled = rootAvailable
        // readActionEnabled needs preferences, so it must run after that field is assigned.
        this.actionEnabled = this.readActionEnabled()
        this.workaroundEnabled =
            preferences.getBoolean(USE_LOCK_SCREEN_WORKAROUND_KEY, false)
        // Registered last, so a callback can arrive only after every field it writes has been
        // initialised.
        preferences.registerOnSharedPreferenceChangeListener(this)
    }
}

// Joins for LockScreenController (names the first commit uses; their owners are not in the tree).
private const val LOCK_SCREEN_ACTION_ENABLED_KEY = "dralalio.launcher.key.LOCK_SCREEN_ACTION_ENABLED"
/**
 * Both keys are shared between the reads in init and the comparisons in onSharedPreferenceChanged.
 */
private const val USE_LOCK_SCREEN_WORKAROUND_KEY = "dralalio.launcher.key.USE_LOCK_SCREEN_WORKAROUND"

/** The double-tap lock is a Pro feature: it locks while the Pro state is active. */
private val IconFetcher.shouldLockHomeScreen: Boolean get() = isEnabled()

/** [first] and [second] joined by the [format] string (two arguments). */
private fun joinStrings(context: Context, format: Int, first: Int, second: Int): String =
    context.getString(format, context.getString(first), context.getString(second))

/** Shown when the root-shell lock failed and root is not available. */
private object LockFailedDialog {
    // Applied as the dialog builder block by tryLock when the root-shell lock fails and
    // rootAvailable is false.
    val instance: DialogSpec.() -> Unit = {
        setMessageRes(R.string.error_unknown)
        setCancelable()
    }
}
