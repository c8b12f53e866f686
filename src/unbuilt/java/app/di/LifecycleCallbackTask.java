/*
 * Measurement task that holds one of three deferred calls, with kind picking which constructor's
 * arguments are used. Kind 0 fetches max user properties for a string into a waiter. Kind 1
 * forwards activity creation with a filtered saved-state bundle. Kind 2 forwards
 * save-instance-state with a waiter. Each branch reads the service delegate only when run executes
 * and fails with a null-reference error if the delegate is not set.
 */
package app.di;

import android.app.Activity;
import android.os.Bundle;

import java.util.Objects;

public final class LifecycleCallbackTask extends MeasurementTask {

    /**
     * Set to 0, 1 or 2 by whichever constructor was used. run and rollback read it to decide how
     * to cast subject, payload and extra.
     */
    public final int kind;
    public final Object subject;
    public final Object payload;
    public final Object extra;

    public LifecycleCallbackTask(MeasurementClient appMeasurementDynamiteService, String str, ResultWaiter waiter) {
        super(appMeasurementDynamiteService, true);
        kind = 0;
        subject = appMeasurementDynamiteService;
        payload = str;
        extra = waiter;
    }

    public LifecycleCallbackTask(ActivityCallbacks callbacks, Bundle bundle, Activity activity) {
        super(callbacks.service, true);
        kind = 1;
        subject = callbacks;
        payload = bundle;
        extra = activity;
    }

    public LifecycleCallbackTask(ActivityCallbacks callbacks, Activity activity, ResultWaiter waiter) {
        super(callbacks.service, true);
        kind = 2;
        subject = callbacks;
        payload = activity;
        extra = waiter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MeasurementService service = ((MeasurementClient) subject).delegate;
                Objects.requireNonNull(service, "null reference");
                service.getMaxUserProperties((String) payload, ((ResultWaiter) extra));
            }
            break;
            case 1: {
                Bundle bundle;
                // A null saved bundle stays null. Otherwise only the screen service entry is
                // copied, and only when it is itself a Bundle, so every other key is dropped.
                if ((Bundle) payload != null) {
                    bundle = new Bundle();
                    if (((Bundle) payload).containsKey("com.google.app_measurement.screen_service")) {
                        Object obj = ((Bundle) payload).get("com.google.app_measurement.screen_service");
                        if ((obj instanceof Bundle)) {
                            bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                        }
                    }
                } else {
                    bundle = null;
                }
                MeasurementService service = ((ActivityCallbacks) subject).service.delegate;
                Objects.requireNonNull(service, "null reference");
                Activity activity = (Activity) extra;
                service.onActivityCreated(new ObjectWrapper<>(activity), bundle, timestamp);
            }
            break;
            // Only the third constructor sets a kind other than 0 or 1, so this branch runs for
            // kind 2.
            default: {
                MeasurementService service = ((ActivityCallbacks) subject).service.delegate;
                Objects.requireNonNull(service, "null reference");
                Activity activity2 = (Activity) payload;
                service.onActivitySaveInstanceState(new ObjectWrapper<>(activity2), ((ResultWaiter) extra), timestamp);
            }
        }
    }

    @Override
    public void rollback() {
        // Only kind 0 completes its waiter, with null, on rollback. Kinds 1 and 2 do nothing here,
        // so a kind 2 waiter gets no result from rollback.
        switch (kind) {
            case 0:
                ((ResultWaiter) extra).setResult(null);
                break;
        }
    }
}
