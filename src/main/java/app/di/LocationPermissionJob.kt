/*
 * Acts on the current location permission status. When it is granted, it shows a dialog built
 * around LocationSettingsAction. When it is permanently denied, it passes a message resource to
 * withRequestCode. Any other status does nothing.
 */
package app.di

import dralalio.launcher.R
import app.di.WeatherManager as MapHost
import app.di.BaseLauncherActivity as HostContext
import app.di.PermissionManager2.PermissionStatus
import java.lang.ref.WeakReference

suspend fun LocationPermissionJob(host: MapHost, activity: WeakReference<HostContext>, isManualQuery: Boolean, showPermissionRequiredDialog: Boolean) {
    when (host.configSource.requestStatus()) {
        PermissionStatus.GRANTED -> {
            host.permissionRequestCode.showDialog(
                    vueFunc = LocationSettingsAction(showPermissionRequiredDialog, host, activity, isManualQuery))
        }
        // The lambda queries requestStatus again each time it runs, so it reports whether the
        // permission is still permanently denied at that moment.
        PermissionStatus.DENIED_FOREVER -> host.configSource.withRequestCode(R.string.dialog_permission_required_location_weather) {
            host.configSource.requestStatus() == PermissionStatus.DENIED_FOREVER
        }
        else -> return
    }
}
