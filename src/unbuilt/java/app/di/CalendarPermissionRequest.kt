package app.di

suspend fun calendarPermissionRequest(owner: CalendarTilesAdapter) {
    owner.permissions.requestPermission(android.Manifest.permission.READ_CALENDAR)
        .let {
            // the result states are told apart by their declaration order
            when (it.ordinal) {
                // Ordinal 0 refreshes icons and ordinal 2 reloads tiles; every other ordinal does
                // nothing.
                0 -> {
                    owner.iconAssistant.refresh()
                }
                2 -> {
                    owner.tileLoader.reload()
                }
            }
        }
}
