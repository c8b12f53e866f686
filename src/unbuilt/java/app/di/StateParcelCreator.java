/*
 * Rebuilds a TimeoutConfig from a Parcel by reading header-tagged fields up to the end position
 * and dispatching on each header's field number; any field absent from the parcel keeps its
 * default.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StateParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.TE9wLd8ZkZTrd9dK(parcel);
        // Defaults for missing fields: Long.MAX_VALUE for the long, 0 for the int and false for
        // the boolean.
        long j = Long.MAX_VALUE;
        int i = 0;
        boolean z = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, so a header whose low half is 2
            // selects the int field.
            switch ((char) readInt) {
                case 1:
                    j = SafeParcelReader.txIAfnrieo6ukGbuLIzJBF(parcel, readInt);
                    break;
                case 2:
                    i = SafeParcelReader.TTNmDtOvYQLADuW(parcel, readInt);
                    break;
                case 3:
                    z = SafeParcelReader.uccUsP7B3EF7QjHFE8yEXK26zYUp4(parcel, readInt);
                    break;
                // Any other field number goes to the default-case reader call and leaves the three
                // values unchanged.
                default:
                    SafeParcelReader.c7YnpAD8wEUv14fKCiquN(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.anl3a76uRWTtraeUB(parcel, end);
        return new TimeoutConfig(j, i, z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new TimeoutConfig[i];
    }
}
