package app.di

/*
 * Names WeatherManager and WeatherRepository call that the first-commit files do not hold.
 */

/**
 * No location fix for over two weeks (WeatherRepository's check): the stale stored location is
 * dropped, so the home list's ENTER_LOCATION prompt (shown while weather is on and no location is
 * stored) asks for one. Inferred from the call site.
 */
fun WeatherManager.onLocationUnavailable() = clearLocation()

/** Asks for the location permission the weather lookup needs, through the activity's permission handler. */
suspend fun BaseLauncherActivity.requestWeatherPermissions(): PermissionManager2.PermissionStatus =
    (permissionHandlerLazy.value as PermissionManager2).requestStatus()
