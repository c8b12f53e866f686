package app.di

/** The weather dialog's enable toggle: the weather widget is turned on or off as chosen. */
@Suppress("FunctionName")
fun WeatherEnabledCallback(manager: WeatherManager): suspend SimpleDialog.(Boolean) -> Unit = { enabled ->
    manager.setWeatherEnabled(enabled)
}
