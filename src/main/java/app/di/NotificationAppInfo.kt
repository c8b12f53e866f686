@file:JvmName("NotificationAppInfos")

package app.di

import android.content.pm.PackageManager

/** The app that posted a notification, as the summary sheet's group header names it. */
class NotificationAppInfo(@JvmField val packageName: String, @JvmField val label: CharSequence?)

/** The posting app's label from the package manager; null when the app is not found. */
fun NotificationItem.appInfo(): NotificationAppInfo {
    val packageManager = context.packageManager
    val label = try {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0))
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    return NotificationAppInfo(packageName, label)
}
