/*
 * Tracks whether the not-roaming network constraint holds for work, using the ranking source that
 * NotificationDumper provides for the context. isNotRoaming picks jobs whose required network type
 * is NOT_ROAMING, and isConstraintMet evaluates a NetworkStatus.
 */
package app.di;

import android.content.Context;
import android.os.Build;

public class NetworkNotRoamingController extends TrackerController {

    public static final String TAG = WorkLogger.prefixedTag("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, BackgroundExecutor tracker) {
        super(NotificationDumper.getInstance(context, tracker).ranking);
    }

    @Override
    public boolean isConstraintMet(Object value) {
        NetworkStatus state = (NetworkStatus) value;
        // Below API 24 the roaming flag is not consulted; the method logs this and decides on the
        // connected flag alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            WorkLogger.get().log(TAG,
                    "Not-roaming network constraint is not supported before API 24, "
                            + "only checking for connected state.");
            return !state.connected;
        }

        return !(state.connected && state.notRoaming);
    }

    @Override
    public boolean isNotRoaming(JobSpec networkState) {
        return networkState.constraints.requiredNetworkType
                == NetworkRequirement.NOT_ROAMING;
    }
}
