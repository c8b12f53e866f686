package app.di;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WorkSourceCreator implements Parcelable.Creator {


    @Override
    public final Object[] newArray(int size) {
        return new WorkSourceRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.TE9wLd8ZkZTrd9dK(parcel);
        WorkSource workSource = new WorkSource();
        long j = Long.MAX_VALUE;
        long j2 = Long.MAX_VALUE;
        int i = 0;
        int i2 = 102;
        boolean z = false;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the field id.
            switch ((char) readInt) {
                case '\u0001':
                    j = SafeParcelReader.txIAfnrieo6ukGbuLIzJBF(parcel, readInt);
                    break;
                case '\u0002':
                    i = SafeParcelReader.TTNmDtOvYQLADuW(parcel, readInt);
                    break;
                case '\u0003':
                    i2 = SafeParcelReader.TTNmDtOvYQLADuW(parcel, readInt);
                    break;
                case '\u0004':
                    j2 = SafeParcelReader.txIAfnrieo6ukGbuLIzJBF(parcel, readInt);
                    break;
                case '\u0005':
                    z = SafeParcelReader.uccUsP7B3EF7QjHFE8yEXK26zYUp4(parcel, readInt);
                    break;
                case '\u0006':
                    workSource = SafeParcelReader.SrRMVwCHMrqf7R4RzbQf(parcel, readInt, WorkSource.CREATOR);
                    break;
                default:
                    SafeParcelReader.c7YnpAD8wEUv14fKCiquN(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.anl3a76uRWTtraeUB(parcel, readHeader);
        return new WorkSourceRequest(j, i, i2, j2, z, workSource);
    }
}
