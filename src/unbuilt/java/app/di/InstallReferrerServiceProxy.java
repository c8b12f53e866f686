/*
 * Client-side Binder proxy for the interface descriptor passed to the base class.
 * getInstallReferrer writes the request Bundle into a parcel and sends it as transaction 1. It
 * reads a Bundle from the reply through Bundle.CREATOR and recycles the reply before returning.
 */
package app.di;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class InstallReferrerServiceProxy extends BinderProxyBase implements Titled {
    public InstallReferrerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 1);
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) {
        Parcel obtainParcel = obtainParcel();
        Parcels.write(obtainParcel, bundle);
        Parcel transact = transact(1, obtainParcel);
        Bundle readBundle = (Bundle) Parcels.read(transact, Bundle.CREATOR);
        transact.recycle();
        return readBundle;
    }
}
