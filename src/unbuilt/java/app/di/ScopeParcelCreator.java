/*
 * Rebuilds a Play Services Scope from a safe-parcel. Field id 1 gives an int, id 2 gives a string,
 * and other ids are skipped. Reading must end at the position taken from the object header. Absent
 * fields leave 0 and null, and a repeated field keeps its last value. newArray makes Scope arrays.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int intValue = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is the low 16 bits of the header
            char c = (char) header;
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    str = SafeParcelReader.createString(parcel, header);
                }
            } else {
                intValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The int is passed first, then the string.
        return new Scope(intValue, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
