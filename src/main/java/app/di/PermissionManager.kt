/*
 * Wraps Android runtime permission checks and requests behind suspend calls. requestPermission
 * first checks the current grant. If it is missing, it registers a result listener, asks for the
 * activity through prefs to show the system prompt, and suspends until it is resumed or ten
 * seconds pass. onRequestPermissionsResult must be forwarded from the activity, and it passes each
 * result to every registered listener. checkPermission turns a permanent denial into either a
 * dialog built on scope, whose button retries the request, or the system settings page.
 */
package app.di

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import dralalio.launcher.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class PermissionManager(
    val context: Context,
    val prefs: ActivityHooks,
    val scope: DialogHelper
) : PermissionManager2 {

    /**
     * Holds both external callbacks and per-request listeners; the copy-on-write list lets
     * listeners be added or removed while onRequestPermissionsResult iterates it.
     */
    val listeners = CopyOnWriteArrayList<PermissionManager2.PermissionResultCallback>()

    override fun addResultCallback(callback: PermissionManager2.PermissionResultCallback) {
        // Equal callbacks are registered once, so a single removeResultCallback detaches them
        // fully.
        if (!listeners.contains(callback)) {
            listeners.add(callback)
        }
    }

    override fun removeResultCallback(callback: PermissionManager2.PermissionResultCallback) {
        listeners.remove(callback)
    }

    /**
     * Returns true only for GRANTED; a permanent denial also triggers a follow-up screen before
     * returning false.
     */
    override suspend fun checkPermission(permission: String, onPermanentDenial: Int?): Boolean {
        val status = requestPermission(permission)
        return when (status) {
            PermissionManager2.PermissionStatus.GRANTED -> true
            PermissionManager2.PermissionStatus.DENIED_ONCE -> false
            PermissionManager2.PermissionStatus.DENIED_FOREVER -> {
                // onPermanentDenial serves as the string resource for the dialog message; null
                // sends the user to the settings page instead.
                if (onPermanentDenial != null) {
                    setPendingRequest(permission, onPermanentDenial)
                } else {
                    openAppSettings()
                }
                false
            }
        }
    }

    override suspend fun requestPermission(permission: String): PermissionManager2.PermissionStatus {
        if (isPermissionGranted(permission)) {
            return PermissionManager2.PermissionStatus.GRANTED
        }
        // Waits at most 10 seconds for the result; no answer counts as a single denial.
        return withTimeoutOrNull(10_000L) {
            suspendCancellableCoroutine { continuation ->
                prefs.setActivityRefCallback { weakActivity ->
                    val listener = PermissionResultListener(this@PermissionManager, permission, continuation)
                    if (!listeners.contains(listener)) {
                        listeners.add(listener)
                    }
                    // When the timeout or the caller cancels the wait, the listener is dropped so
                    // later results are not delivered to a finished continuation.
                    continuation.invokeOnCancellation {
                        listeners.remove(listener)
                    }
                    val activity = weakActivity.get() as BaseLauncherActivity?
                    if (activity != null) {
                        // If the activity is gone, no prompt is shown and the wait ends at the
                        // timeout, which yields DENIED_ONCE.
                        ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE_PERMISSION)
                    }
                }
            }
        } ?: PermissionManager2.PermissionStatus.DENIED_ONCE
    }

    override fun withRequestCode(requestCode: Int, block: suspend () -> Boolean) {
        scope.show(false) {
            setTitleRes(R.string.dialog_permission_required_title)
            // requestCode is used here as a string resource id for the message, not as a
            // permission request code.
            setMessageRes(requestCode)
            addButton(R.string.button_grant_permission) {
                // The grant button reruns the supplied suspend block; its Boolean result is not
                // read here.
                block()
            }
            setPositiveButton {
                dismiss()
            }
        }
    }

    override fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun hasAllPermissions(): Boolean {
        // Only the calendar read permission is consulted.
        return isPermissionGranted(Manifest.permission.READ_CALENDAR)
    }

    override fun hasLocationPermission(): Boolean {
        return isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    override fun hasTelephony(): Boolean {
        // Checks for the telephony hardware feature; no permission is involved.
        return context.packageManager.hasSystemFeature("android.hardware.telephony")
    }

    override suspend fun requestStatus(): PermissionManager2.PermissionStatus {
        return requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    override fun shouldShowRationale(): Boolean {
        val op = AppOpsManager.OPSTR_GET_USAGE_STATS
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Q and later use unsafeCheckOpNoThrow; earlier versions call the deprecated
        // checkOpNoThrow with the same op, uid and package.
        val operationCode = if (AndroidVersions.isAtLeastQ) {
             appOps.unsafeCheckOpNoThrow(op, android.os.Process.myUid(), context.packageName)
        } else {
             @Suppress("DEPRECATION")
             appOps.checkOpNoThrow(op, android.os.Process.myUid(), context.packageName)
        }
        // Only MODE_ALLOWED counts, so MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        return operationCode == AppOpsManager.MODE_ALLOWED
    }

    override fun setPendingRequest(permission: String, requestCode: Int) {
        withRequestCode(requestCode) {
            // The block requests the permission again and yields true when it is still permanently
            // denied.
            requestPermission(permission) == PermissionManager2.PermissionStatus.DENIED_FOREVER
        }
    }

    fun openAppSettings() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package URI selects which app's details page the settings screen opens.
            data = Uri.fromParts("package", "dralalio.launcher", null)
            ErrorLogger.applyTaskFlags(this, false, 1)
            sourceBounds = null
        }

        val options = ActivityOptionsHelper.makeOptions(null) ?: ActivityOptionsHelper.defaultOptions(context)

        try {
            // A missing settings activity only shows a short toast; any other failure is shown to
            // the user and reported.
            context.startActivity(intent, options)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show()
        } catch (t: Exception) {
            ExceptionLogger.instance.notifyUser(context, R.string.error_unknown)
            ExceptionLogger.instance.reportException(t, null)
        }
    }

    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Every listener receives every result whatever the request code, so any filtering is left
        // to the listener; each gets its own array pairing permissions[i] with whether
        // grantResults[i] equals PERMISSION_GRANTED.
        listeners.forEach { listener ->
            val results = Array(permissions.size) { i ->
                PermissionManager2.PermissionGrantResult(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED)
            }
            listener.onResult(activity, requestCode, results)
        }
    }

    companion object {
        /**
         * Request code sent with every prompt this class starts.
         */
        private const val REQUEST_CODE_PERMISSION = 0x151E
    }
}
