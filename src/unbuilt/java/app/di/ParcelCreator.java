/*
 * Parcelable creator that rebuilds a ParcelableSnapshot from a Play services safe parcel. It reads
 * the object header to find where the object ends, then reads each field between here and there by
 * its id. The eight values go to the constructor, and any field that never appears keeps its
 * default of 0, false or null.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstLong = 0;
        long secondLong = 0;
        boolean flag = false;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        Bundle bundle = null;
        String fourthString = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int, which hold the field id; the
            // full int goes to each reader so that it can find the field's size.
            switch ((char) readInt) {
                case 1:
                    firstLong = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 2:
                    secondLong = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    thirdString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 8:
                    fourthString = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Fields with unknown ids are skipped by their encoded size instead of
                    // failing, so the loop moves on to the next field.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end position taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableSnapshot(firstLong, secondLong, flag, firstString, secondString, thirdString, bundle, fourthString);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array of the requested size for the Parcelable contract; every element starts null.
        return new ParcelableSnapshot[size];
    }
}
