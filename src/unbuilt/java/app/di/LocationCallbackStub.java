/*
 * Binder stub for the ILocationCallback interface. dispatchTransaction picks the argument type by
 * transaction code, reads it from the parcel, and posts a matching event to the callback of the
 * LocationCallbackImpl it is cast to. Code 1 carries a LocationResult and code 2 a
 * LocationAvailability.
 */
package app.di;

import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends BinderStub implements LocationCallback {

    public static final int DESCRIPTOR_VERSION;

    static {
        DESCRIPTOR_VERSION = 0;
    }

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback", 1);
    }

    @Override
    public final boolean dispatchTransaction(
            int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                LocationResult result =
                        (LocationResult) ParcelUtils.readParcelable(data, LocationResult.CREATOR);
                ((LocationCallbackImpl) this).callback.post(new ResultEvent(result));
                // Returning true reports that the transaction was handled here.
                return true;
            case 2:
                LocationAvailability availability =
                        (LocationAvailability) ParcelUtils.readParcelable(data, LocationAvailability.CREATOR);
                ((LocationCallbackImpl) this).callback.post(new AvailabilityEvent(availability));
                return true;
            default:
                // Unknown codes return false, leaving them unhandled by this stub.
                return false;
        }
    }
}
