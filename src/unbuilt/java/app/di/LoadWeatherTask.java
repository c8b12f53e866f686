/*
 * Wraps one WeatherLoader.load call as a Callable to run later. call passes the stored location,
 * context, listener and request code unchanged and returns the loader's result.
 */
package app.di;

import android.content.Context;

import java.util.concurrent.Callable;

public class LoadWeatherTask implements Callable {

    public final WeatherListener listener;
    public final int requestCode;

    public LoadWeatherTask(String location, Context context, WeatherListener listener, int requestCode) {
        super();
        this.location = location;
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
    }

    @Override
    public Object call() {
        return WeatherLoader.load(location, context, listener, requestCode);
    }

    public final String location;
    public final Context context;

}
