package dralalio.launcher.backend.model.common

import kotlinx.serialization.Serializable

/**
 * One custom icon the user picked, as the custom-icon upload sends it: the app (user serial and
 * package) and the icon's row of the CustomIcon table in the table's column order (resource name,
 * icon package, class name, the icon pack it comes from, the icon pack the launcher used).
 */
@Serializable
data class CustomIconInfo(
    val userId: Long,
    val packageName: String,
    val iconName: String?,
    val iconPackage: String?,
    val iconPath: String?,
    val iconId: String,
    val iconRevision: String,
)
