/*
 * Resolves a custom icon for one app from the selected icon pack and applies it, or shows an error
 * dialog naming the app's package. A cached lookup map is used when the section's pack is the
 * manager's current pack; otherwise the search runs on the IO dispatcher, as does icon creation.
 */
package app.di

import android.content.ComponentName
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.DialogSpec as DialogBuilder

internal suspend fun loadIconCoroutine(section: CustomIconSearchSection, item: AppInfo2) {
    val lookupKey = item.lookupKey
    val iconPackManager = section.iconPackManager
    // The cached mapping only belongs to the icon pack that is currently selected
    val cache = if (iconPackManager.getIconPackPackage() == section.iconPack.packageName) {
        iconPackManager.iconPackCache?.get()
    } else {
        null
    }

    // When the cache exists but has no entry for the key, the component is null and the search is
    // not tried.
    val iconComponent: ComponentName? = if (cache != null) {
        cache.iconMap[lookupKey]
    } else {
        withContext(Dispatchers.IO) { findIconComponent(section, lookupKey) }
    }
    val result = withContext(Dispatchers.IO) {
        CustomIcon.create(
            context = section.iconPack,
            componentKey = lookupKey,
            packageName = iconComponent?.packageName,
            resourceIdName = iconComponent?.className,
            icon = null
        )
    }
    // The section is closed before the icon is applied to the target app.
    if (result != null) {
        section.close()
        section.iconRepository.applyIcon(section.targetApp, result, false)
    } else {
        section.dialogHost.showDialog { dialog: DialogBuilder ->
            dialog.setTitleRes(R.string.error_unknown)
            dialog.setMessage(dialog.context.getString(R.string.error_icon_not_found, item.packageName))
            dialog.addButton(R.string.button_okay)
        }
    }
}
