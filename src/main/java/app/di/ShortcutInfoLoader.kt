package app.di

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/**
 * Builds and refreshes the App rows (DownloadRecord: the App table) from the launcher activities.
 * Every row it writes is stamped with [lastUpdateTime], the time the loader was made for
 * (BackupTasks.create, or the stored LAST_UPDATED_DB_TIME of a DatabaseReinitializer run).
 */
class ShortcutInfoLoader(
    private val context: Context,
    private val users: AppConfig,
    @JvmField val labelFormatter: LabelFormatter,
    private val iconSettings: IconShapeManager,
    private val customIcons: IconPacks,
    @JvmField val lastUpdateTime: Long
) {
    /**
     * Apps installed at or after this time count as changed since the stamp; DatabaseReinitializer
     * then moves their last_updated_date up to [lastUpdateTime].
     */
    val staleThreshold: Long get() = lastUpdateTime

    /**
     * A fresh row for [info] under row id [id] (0 lets the database choose one). While [rebuilding]
     * (a full reload rather than a package change) the row's added/updated dates are the package's
     * own install/update times instead of the stamp, so existing apps do not look new.
     */
    fun createItem(info: LauncherActivityInfo, id: Int, rebuilding: Boolean): DownloadRecord {
        val component = info.componentName
        val packageInfo = packageInfo(component.packageName)
        val installDate = info.firstInstallTime
        val record = DownloadRecord(
            id, component.packageName, component.className, users.getSerialNumber(info.user),
            systemFlags(info), 0, versionCode(packageInfo), installDate,
            if (rebuilding) installDate else lastUpdateTime,
            if (rebuilding) packageInfo?.lastUpdateTime ?: installDate else lastUpdateTime,
            0, info.applicationInfo.category, 0L, 0, null
        )
        applyLabel(info, record)
        loadIconFromCache(info, record, null, null)
        return record
    }

    /**
     * The row for [info] rebuilt from the package, keeping what the user set on [existing]: usage,
     * rank, categories, custom icon, custom label and every flag not taken from the package
     * (system app 0x8, paused profile 0x400). last_updated_date moves to [lastUpdateTime] only when
     * the version changed.
     */
    fun createOrUpdateItem(info: LauncherActivityInfo, existing: DownloadRecord?, rebuilding: Boolean): DownloadRecord {
        if (existing == null) {
            return createItem(info, 0, rebuilding)
        }
        val packageInfo = packageInfo(info.componentName.packageName)
        val versionCode = versionCode(packageInfo)
        val record = DownloadRecord(
            existing.rowId, existing.packageName, existing.sourceUrl, existing.firstTime,
            existing.state and PACKAGE_FLAGS.inv() or systemFlags(info), existing.flags,
            versionCode, info.firstInstallTime, existing.lastModified,
            if (versionCode != existing.totalBytes) lastUpdateTime else existing.deadline,
            existing.priority, info.applicationInfo.category, existing.timestamp,
            existing.retryCount, existing.parentId
        )
        record.localPath = existing.localPath
        record.checksum = existing.checksum
        applyLabel(info, record)
        clampLastUpdated(info, record)
        return record
    }

    /** The activity's label and its normalized form, unless the user gave the app a label (0x20). */
    fun applyLabel(info: LauncherActivityInfo, record: DownloadRecord) {
        if (record.state and CUSTOM_LABEL == CUSTOM_LABEL && record.localPath != null) {
            return
        }
        val label = info.label?.toString() ?: info.componentName.packageName
        record.localPath = label
        record.checksum = labelFormatter.format(label)
    }

    /** Puts the activity's own label back on an app row whose custom label was cleared (RenameRequest). */
    fun applyDefaultLabel(info: LauncherActivityInfo, record: AppInfo) {
        val label = info.label?.toString() ?: info.componentName.packageName
        record.iconPath = label
        record.category = labelFormatter.format(label)
    }

    /** Re-renders the row's icon with the custom icon it already has (ALL_ICONS refresh). */
    fun clampLastUpdated(info: LauncherActivityInfo, record: DownloadRecord) {
        val customIconId = record.parentId
        val entry = customIconId?.let { id ->
            customIcons.resolveIcon(id)?.let { iconSettings.getOrCreateIconCache().resolveIcon(it) }
        }
        loadIconFromCache(info, record, entry, customIconId)
    }

    /**
     * Renders [info]'s icon through the current icon pack, or [customIcon] when given, into the
     * row's icon and icon_color, and stores [customIconId] as its custom icon.
     */
    fun loadIconFromCache(info: LauncherActivityInfo, record: DownloadRecord, customIcon: IconPackEntry?, customIconId: Long?) {
        record.parentId = customIconId
        val icon = iconSettings.getOrCreateIconCache().getActivityIcon(
            info, iconSettings.getCurrentIconPackBitmapSource(), customIcon, iconSettings.isReshapeNonAdaptiveIcons()
        )
        record.payload = icon?.bytes ?: ByteArray(0)
        record.flags = icon?.tintColor ?: 0
    }

    private fun systemFlags(info: LauncherActivityInfo): Int {
        val system = if (info.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) SYSTEM_APP else 0
        val paused = if (users.newSnapshot().isQuietModeEnabled(info.user)) PAUSED_PROFILE else 0
        return system or paused
    }

    private fun packageInfo(packageName: String): PackageInfo? = try {
        context.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    private fun versionCode(packageInfo: PackageInfo?): Long =
        if (packageInfo != null) PackageInfoCompat.getLongVersionCode(packageInfo) else 0L

    private companion object {
        const val SYSTEM_APP = 0x8
        const val CUSTOM_LABEL = 0x20
        const val PAUSED_PROFILE = 0x400
        const val PACKAGE_FLAGS = SYSTEM_APP or PAUSED_PROFILE
    }
}
