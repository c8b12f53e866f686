/*
 * Rebuilds a SixFlags from a safe-parcel. It validates the object header to get the end position,
 * then reads field headers until that end. Booleans are stored for field ids 1 to 6, and any other
 * id is skipped. Finally it checks that reading stopped exactly at the end. Fields may arrive in
 * any order: a missing field stays false, and a repeated one keeps its last value. newArray
 * supplies typed arrays for Parcelable.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FlagsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean bool1 = false;
        boolean bool2 = false;
        boolean bool3 = false;
        boolean bool4 = false;
        boolean bool5 = false;
        boolean bool6 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is the low 16 bits of the header
            switch ((char) header) {
                case 1:
                    bool1 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    bool2 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    bool3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    bool4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    bool5 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    bool6 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading stopped anywhere other than the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order, 1 through 6.
        return new SixFlags(bool1, bool2, bool3, bool4, bool5, bool6);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SixFlags[size];
    }
}
