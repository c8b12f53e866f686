/*
 * Client binding for a remote client-telemetry service, built on GmsServiceClient with service id
 * 270. The overrides supply what the base connection needs: the minimum service APK version, the
 * descriptor and start action strings for binding, the feature list, a way to wrap the returned
 * binder, and an extras Bundle built from the stored ClientOptions.
 */
package app.di;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Objects;

public final class TelemetryServiceClient extends GmsServiceClient {
    public final ClientOptions settings;

    public TelemetryServiceClient(
            final Context context,
            final Looper looper,
            final ClientContext clientContext,
            final ClientOptions settings,
            final ClientCallbacks connectionCallbacks,
            final ClientFlags connectionListener
    ) {
        super(context, looper, 270, clientContext, connectionCallbacks, connectionListener);
        this.settings = settings;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final boolean shouldUseTelemetry() {
        return true;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return FeatureList.telemetryFeatures;
    }

    @Override
    public final IInterface createServiceInterface(final IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder from the same process returns its local object, which is reused directly when
        // it is already a TelemetryServiceProxy; otherwise calls go through a new proxy over the
        // binder.
        final IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return (localInterface instanceof TelemetryServiceProxy)
                ? (TelemetryServiceProxy) localInterface
                : new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final Bundle buildExtraArgs() {
        final var settings = this.settings;
        Objects.requireNonNull(settings);

        final var bundle = new Bundle();
        final var api = settings.api;

        // The api entry is added only when set, so with no api the bundle is sent empty.
        if (api != null) bundle.putString("api", api);
        return bundle;
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

}
