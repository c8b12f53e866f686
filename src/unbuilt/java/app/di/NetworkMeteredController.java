package app.di;

import android.content.Context;
import android.os.Build;

/**
 * Controller for the required network type constraint for a metered network.
 */
public class NetworkMeteredController extends ConstraintController<NetworkState> {
    public static final String TAG = Logger.tagFor("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, ControllerConfig controllerConfig) {
        super(NotificationDumper.getInstance(context, controllerConfig).ranking);
    }

    @Override
    public boolean appliesTo(WorkSpec workSpec) {
        // Only work that requires a METERED network type is governed by this controller.
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConditionMet(NetworkState value) {
        // Before API 26 the metered flag is never read. Only connectivity counts.
        if (Build.VERSION.SDK_INT < 26) {
            // Metered state is not available pre-API 26, so we simply ensure that the network is
            // connected.
            Logger.get().warning(TAG, "Metered network constraint is not supported before API 26, "
                    + "only checking for connected state.");
            return !(value.noNetwork);
        }
        // Met only when a network is present and that network is flagged metered.
        return !value.noNetwork && value.metered;
    }
}
