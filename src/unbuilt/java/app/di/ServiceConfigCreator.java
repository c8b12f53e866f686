/*
 * Rebuilds a ServiceConfig from a safe-parcel. It reads tagged fields up to the object's end
 * offset, keeping an int, a binder, nested options and two flags, then checks that reading stopped
 * at the end.
 */
package app.di;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ServiceConfigCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        boolean z2 = false;
        IBinder iBinder = null;
        ServiceOptions serviceOptions = null;
        boolean z3 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header give the field id. Field 4 feeds the fourth
            // constructor argument and field 5 the fifth. Unknown ids are skipped, and absent
            // fields keep 0, null or false.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    continue;
                case 3:
                    serviceOptions = SafeParcelReader.createParcelable(parcel, readInt, ServiceOptions.CREATOR);
                    continue;
                case 4:
                    z3 = SafeParcelReader.readBoolean(parcel, readInt);
                    continue;
                case 5:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ServiceConfig(i, iBinder, serviceOptions, z3, z2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Typed array so that Parcel can fill arrays of ServiceConfig.
        return new ServiceConfig[i];
    }
}
