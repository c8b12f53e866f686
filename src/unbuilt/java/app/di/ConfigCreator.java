/*
 * Rebuilds a ServiceBindingParcel from a SafeParcel-encoded Parcel. validateObjectHeader gives the
 * position where the object's data ends. The loop reads one field header at a time, stores fields
 * 1 to 5 by id and skips the rest. ensureAtEnd then checks that reading stopped exactly at that
 * position. Fields absent from the parcel keep null or false.
 */
package app.di;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // header holds the end position of the object's data, which bounds the loop below.
        int header = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        IBinder iBinder = null;
        boolean flagField2 = false;
        boolean flagField3 = false;
        boolean flagField5 = false;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            // The field id is held in the low 16 bits of the field header.
            switch ((char) field) {
                case 1:
                    str = SafeParcelReader.createString(parcel, field);
                    break;
                case 2:
                    flagField2 = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 3:
                    flagField3 = SafeParcelReader.readBoolean(parcel, field);
                    break;
                case 4:
                    iBinder = SafeParcelReader.readIBinder(parcel, field);
                    break;
                case 5:
                    flagField5 = SafeParcelReader.readBoolean(parcel, field);
                    break;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still be read.
                    SafeParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new ServiceBindingParcel(str, flagField2, flagField3, iBinder, flagField5);
    }

    @Override
    public final Object[] newArray(int i) {
        // Used when a Parcel reads arrays; the new array starts filled with nulls.
        return new ServiceBindingParcel[i];
    }
}
