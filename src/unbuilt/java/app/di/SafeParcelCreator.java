/*
 * Rebuilds a BinderRequest from a Parcel in the SafeParcel layout. It reads the end position of
 * the object, then loops over field headers until it reaches that end, stores each known field and
 * skips unknown ones.
 */
package app.di;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.TE9wLd8ZkZTrd9dK(parcel);
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        RequestPayload payload = null;
        // Field 1 stays 1 when the parcel omits it.
        int i = 1;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.TTNmDtOvYQLADuW(parcel, readInt);
                    break;
                case 2:
                    payload = SafeParcelReader.SrRMVwCHMrqf7R4RzbQf(parcel, readInt, RequestPayload.CREATOR);
                    break;
                case 3:
                    iBinder2 = SafeParcelReader.dL5hZwdKhvaRxpkV80ZvL2hpFU4dU(parcel, readInt);
                    break;
                case 4:
                    iBinder = SafeParcelReader.dL5hZwdKhvaRxpkV80ZvL2hpFU4dU(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so the reader tolerates fields it does not know.
                    SafeParcelReader.c7YnpAD8wEUv14fKCiquN(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.anl3a76uRWTtraeUB(parcel, end);
        // The value of field 3 is passed before that of field 4.
        return new BinderRequest(i, payload, iBinder2, iBinder);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BinderRequest[i];
    }
}
