package app.di

import android.app.Activity

/**
 * Runtime permissions (bound in Koin, implemented by PermissionManager): asks for a permission
 * from the current activity and waits for the answer, checks what is granted, and hands the
 * activity's permission results to the waiting callbacks.
 */
interface PermissionManager2 {

    enum class PermissionStatus {
        GRANTED,
        DENIED_ONCE,
        DENIED_FOREVER,
    }

    class PermissionGrantResult(
        @JvmField val permission: String,
        @JvmField val granted: Boolean,
    )

    fun interface PermissionResultCallback {
        fun onResult(activity: Activity, requestCode: Int, results: Array<PermissionGrantResult>)
    }

    fun addResultCallback(callback: PermissionResultCallback)

    fun removeResultCallback(callback: PermissionResultCallback)

    /**
     * Asks for the permission; a permanent denial shows the given explanation (or opens the app's
     * settings). True only when it is granted.
     */
    suspend fun checkPermission(permission: String, onPermanentDenial: Int?): Boolean

    suspend fun requestPermission(permission: String): PermissionStatus

    fun withRequestCode(requestCode: Int, block: suspend () -> Boolean)

    fun isPermissionGranted(permission: String): Boolean

    fun hasAllPermissions(): Boolean

    fun hasLocationPermission(): Boolean

    fun hasTelephony(): Boolean

    suspend fun requestStatus(): PermissionStatus

    fun shouldShowRationale(): Boolean

    fun setPendingRequest(permission: String, requestCode: Int)

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
