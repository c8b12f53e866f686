package app.di

/**
 * Where a screen or dialog is shown: each host activity answers one of these, and a dialog bound to
 * a placement is only presented by a host with the same one.
 */
enum class OverlayType {
    NONE,
    HOME,
    SETTINGS,
    ADD_ITEM,
    NOTIFICATION_BATCH,
    PERMISSION_USAGE_DETAILS,
}
