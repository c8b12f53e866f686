/*
 * Binder proxy for the Google Play services client telemetry service interface.
 */
package app.di;

import android.os.IBinder;

public final class TelemetryServiceProxy extends BaseBinderProxy {
    public TelemetryServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
