/*
 * Client-side binder proxy for the IBundleReceiver interface named in the constructor. sendBundle
 * writes the bundle into a parcel taken from obtainParcel and sends it as transaction code 1.
 */
package app.di;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BaseBinderProxy implements BundleReceiver {
    public BundleReceiverProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 1);
    }

    @Override // app.di.BundleReceiver
    public final void sendBundle(Bundle bundle) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        sendTransaction(1, parcel);
    }
}
