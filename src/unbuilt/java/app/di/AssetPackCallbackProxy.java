/*
 * Client-side binder proxy for a callback interface. sendExtractionUpdate writes a presence flag
 * of 1, then the Bundle, into a parcel and sends it as transaction 3.
 */
package app.di;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class AssetPackCallbackProxy extends BinderProxy {
    public AssetPackCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback", 1);
    }

    public final void sendExtractionUpdate(Bundle bundle) {
        Parcel obtainParcel = obtainParcel();
        int i = TransactionFlags.DEFAULT;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        transact(3, obtainParcel);
    }
}
