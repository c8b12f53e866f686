/*
 * Receives binder calls for a location status callback and turns them into onLocationStatus calls.
 * The constructor registers the interface descriptor. dispatchTransaction handles transaction code
 * 1 and returns false for any other code, leaving it unhandled.
 */
package app.di;

import android.location.Location;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BinderStub implements LocationStatusCallback {

    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback", 1);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1 : {
                // Status is read before Location, so the sender must write them in that order.
                onLocationStatus((Status) ParcelUtils.readParcelable(data, Status.CREATOR),
                        (Location) ParcelUtils.readParcelable(data, Location.CREATOR));
                return true;
            }

            default: return false;
        }
    }
}
