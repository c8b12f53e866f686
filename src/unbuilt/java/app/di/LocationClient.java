/*
 * Wraps the Google location API in a client that offers a one-shot current-location request,
 * returned as a Task instead of blocking. The Activity constructor passes the activity twice to
 * GoogleApi, while the Context one passes null in its place. getCurrentLocation builds a
 * LocationRequest and wraps it in LocationUpdates. It then checks the token and submits an
 * ApiCall; when a token is given, it hands back a task from a token-bound TaskSource.
 */
package app.di;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.LocationRequest;

public class LocationClient extends GoogleApi<Api.ApiOptions.NoOptions> {
	public LocationClient(Activity activity) {
		super(
				activity,
				activity,
				LocationApiHolder.LOCATION_API,
				Api.ApiOptions.NO_OPTIONS,
				GoogleApi.Settings.DEFAULT_SETTINGS
		);
	}

	public LocationClient(Context context) {
		super(
				context,
				null,
				LocationApiHolder.LOCATION_API,
				Api.ApiOptions.NO_OPTIONS,
				GoogleApi.Settings.DEFAULT_SETTINGS
		);
	}

	public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
		LocationRequest locationRequest = LocationRequest.create();
		locationRequest.NSAtE4VwPa1o9cRVUO(priority);
		locationRequest.dtEFV4nqcKFoJzFJpMmJYH6V(0L);
		locationRequest.cAoxKQeMgLKwEkhhTQbx7mS(0L);
		locationRequest.ccANDV07qV(30000L);

		LocationUpdates locationUpdates = LocationUpdates.create(null, locationRequest);
		// The LocationUpdates wrapper waits for an accurate fix and is limited to 30000 ms, thirty
		// seconds.
		locationUpdates.waitForAccurateLocation = true;
		locationUpdates.setDurationMillis(30000L);
		// A token that is already cancelled fails this check with the given message before any
		// call is submitted; a null token skips it.
		if (token != null) {
			CommonUtilsKt.checkArgumentWithMessage(
					!token.source.isCancellationRequested(),
					"cancellationToken may not be already canceled"
			);
		}
		ApiCall.Builder builder = new ApiCall.Builder<>();
		builder.handler = new LocationRequestHandler(this, locationUpdates, token);
		builder.methodKey = 2415;
		Task task = X6KPiWby3T149A(0, builder.build());
		// with a token, the result comes through a source bound to that token
		if (token != null) {
			TaskSource taskSource = new TaskSource<>(token);
			// The listener wrapping taskSource is attached to the submitted task, and callers get
			// taskSource.task in its place.
			task.addOnCompleteListener(new ConfigService(taskSource));
			task = taskSource.task;
		}
		return task;
	}
}
