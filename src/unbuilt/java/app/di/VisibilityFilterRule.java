/*
 * Filters status entries by their visibility flags and tests network state for CONNECTED.
 */
package app.di;

import android.content.Context;
import android.os.Build;

public class VisibilityFilterRule extends BaseFilterRule {
    public VisibilityFilterRule(Context context, Options options) {
        super(NotificationDumper.getInstance(context, options).ranking);
    }

    @Override
    public boolean isAllowed(Object o) {
        StatusInfo status = (StatusInfo) o;
        boolean z = true;
        // Below API 26 only non-visible entries pass. From 26 an entry is rejected only when it is
        // both visible and hidden, so a visible, not hidden entry passes there.
        if (Build.VERSION.SDK_INT < 26) {
            return !status.visible;
        }
        return (!status.visible || !status.hidden) && z;
    }

    @Override
    public boolean isConnected(NetworkState networkState) {
        return networkState.info.status == ConnectionStatus.CONNECTED;
    }
}
