/*
 * Binder interface for a remote weather service. Every method takes an API version first and
 * exchanges Bundles, strings or ints, and every call may throw RemoteException when the
 * cross-process call fails.
 */
package app.di;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBundleService extends IInterface {
    Bundle fetchWeather(
        int apiVersion,
        String requestId,
        String locationId,
        String units,
        String lang,
        Bundle extras
    ) throws RemoteException;

    Bundle getCurrentWeather(
        int apiVersion,
        String providerId,
        String locationId,
        String cityId
    ) throws RemoteException;

    Bundle getForecast(
        int apiVersion,
        String providerId,
        String locationId,
        String cityId,
        Bundle extras
    ) throws RemoteException;

    Bundle getWeatherByCity(
        int apiVersion,
        String providerId,
        String cityName,
        String cityId,
        String optionsJson
    ) throws RemoteException;

    /**
     * This method and registerCallback return an int; every other method returns a Bundle.
     */
    int getVersion(
        int apiVersion,
        String requestId,
        String providerId
    ) throws RemoteException;

    /**
     * This method and unregisterCallback both take a request id and a listener id, plus a Bundle.
     */
    int registerCallback(
        int apiVersion,
        String requestId,
        String listenerId,
        Bundle filter
    ) throws RemoteException;

    /**
     * Takes a city id, units and a locale Bundle, while fetchWeather takes a location id, units, a
     * language string and extras.
     */
    Bundle requestUpdate(
        int apiVersion,
        String requestId,
        String cityId,
        String units,
        Bundle locale
    ) throws RemoteException;

    Bundle sendOptions(
        int apiVersion,
        String providerId,
        String weatherData,
        Bundle locale,
        Bundle extras
    ) throws RemoteException;

    Bundle unregisterCallback(
        int apiVersion,
        String requestId,
        String listenerId,
        Bundle metaInfo
    ) throws RemoteException;
}
