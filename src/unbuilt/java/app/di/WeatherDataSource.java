package app.di;

/**
 * Source of weather data; fetch suspends, while refresh takes no continuation.
 */
public interface WeatherDataSource {

    /** Suspending call; completion is reported through the continuation. */
    Object fetch(ActionEvent event, Continuation<? super UnitObject> continuation);

    void refresh();
}
