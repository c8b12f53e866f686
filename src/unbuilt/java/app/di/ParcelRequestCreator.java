/*
 * Rebuilds a ParcelRequest from a parcel by reading fields until the end position taken from the
 * object header. The low 16 bits of each field's header int, taken by the char cast, pick the
 * field: 1 fills the int and 2 the ParcelItem, and any other id goes to a separate reader call. A
 * field that is absent keeps its default of 0 or null.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelRequestCreator implements Parcelable.Creator<ParcelRequest> {
    @Override // android.os.Parcelable.Creator
    public final ParcelRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        ParcelItem parcelItem = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                i = SafeParcelReader.TTNmDtOvYQLADuW(parcel, readInt);
            } else if (c != 2) {
                SafeParcelReader.c7YnpAD8wEUv14fKCiquN(parcel, readInt);
            } else {
                parcelItem = SafeParcelReader.createParcelable(parcel, readInt, ParcelItem.CREATOR);
            }
        }
        SafeParcelReader.anl3a76uRWTtraeUB(parcel, end);
        return new ParcelRequest(i, parcelItem);
    }

    @Override // android.os.Parcelable.Creator
    public final ParcelRequest[] newArray(int i) {
        return new ParcelRequest[i];
    }
}
