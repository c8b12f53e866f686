package app.di

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.UserHandle

/**
 * An installed package for which no app row is stored (SevenDependencyService.resolvePackage):
 * its label and icon are the application's own, its key names the package of [user] (the
 * application class, none when the package declares none).
 */
class ApplicationInfoItem(
    @JvmField val applicationInfo: ApplicationInfo,
    @JvmField val packageManager: PackageManager,
    user: UserHandle,
    itemParams: LauncherItem.Dependencies,
) : AppInfoItem(
    LaunchTarget(applicationInfo.packageName, applicationInfo.className ?: "", user),
    applicationInfo.loadLabel(packageManager),
    0,
    itemParams.iconManager.getOrCreateIconCache(),
    itemParams,
) {
    override fun createDrawable(context: Context): Drawable? = processIcon(applicationInfo.loadIcon(packageManager))
}
