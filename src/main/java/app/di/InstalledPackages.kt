package app.di

import android.content.Context
import android.content.pm.ApplicationInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The apps installed on the device, by package name (TagRepository's debug dump lists each one's tags). */
object InstalledPackages : KoinComponent {
    fun entries(): Set<Map.Entry<String, ApplicationInfo>> =
        get<Context>().packageManager.getInstalledApplications(0).associateBy { it.packageName }.entries
}
