/*
 * Rebuilds a StringListHolder from a safe-parcel, reading field 1 as a string list and field 2 as
 * a string up to the object's end offset.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class StringListCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        ArrayList<String> arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Fields may arrive in any order. An id seen twice keeps the last value, unknown ids
            // are skipped, and a missing field stays null.
            switch ((char) readInt) {
                case 1:
                    arrayList = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringListHolder(arrayList, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StringListHolder[i];
    }
}
