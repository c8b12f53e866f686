/*
 * Exposes a measurement flag read through a flag factory built on the measurement content
 * authority. The flag is defined once at class load with a default of false, while isAvailable
 * always reports true.
 */
package app.di;

import android.net.Uri;

public final class MeasurementFlags implements FlagProvider {
    public static final BooleanFlag disableInstanceIdFlag;

    static {
        Uri uri = UriFactory.fromAuthority("com.google.android.gms.measurement");
        FlagFactory factory = new FlagFactory(null, uri, false, true);
        disableInstanceIdFlag = factory.defineBoolean("measurement.integration.disable_firebase_instance_id", false);
    }

    @Override
    public final boolean disableInstanceId() {
        return (Boolean) disableInstanceIdFlag.getValue();
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }
}
