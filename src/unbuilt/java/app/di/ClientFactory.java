/*
 * Client builder for the Google Play services API layer. buildClient casts the untyped options to
 * ClientOptions and passes them, together with the context, looper, client context and both
 * callbacks, to a new TelemetryClient.
 */
package app.di;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(
            Context context,
            Looper looper,
            ClientContext clientContext,
            Object options,
            ClientCallbacks builder,
            ClientFlags callback) {
        // Options of any other type throw ClassCastException here; null passes the cast unchanged.
        ClientOptions clientOptions = (ClientOptions) options;
        return new TelemetryClient(context,
                looper,
                clientContext
                , clientOptions,
                builder,
                callback);
    }
}
