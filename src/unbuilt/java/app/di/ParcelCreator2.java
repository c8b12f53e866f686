/*
 * Parcel creator that rebuilds a BinderParcelable from a string, a binder and two flags, reading
 * fields by id until the end position returned by the reader's first call.
 */
package app.di;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator2 implements android.os.Parcelable.Creator {
  @Override
  public final Object[] newArray(int i) {
    return new BinderParcelable[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int n = SafeParcelReader.TE9wLd8ZkZTrd9dK(parcel);
    String str = null;
    IBinder iBinder = null;
    boolean firstFlag = false;
    boolean secondFlag = false;
    // Each field starts with an int header whose low 16 bits, kept by the char cast, select the
    // field; ids 1 to 4 fill the four values and any other id goes to the default call, so fields
    // absent from the parcel stay null or false.
    while (parcel.dataPosition() < n) {
      int i = parcel.readInt();
      switch ((char) i) {
        case 1:
          str = SafeParcelReader.nRCT6ftsPuFlEjdS35gTL8ud1MK2(parcel, i);
          break;
        case 2:
          iBinder = SafeParcelReader.dL5hZwdKhvaRxpkV80ZvL2hpFU4dU(parcel, i);
          break;
        case 3:
          firstFlag = SafeParcelReader.uccUsP7B3EF7QjHFE8yEXK26zYUp4(parcel, i);
          break;
        case 4:
          secondFlag = SafeParcelReader.uccUsP7B3EF7QjHFE8yEXK26zYUp4(parcel, i);
          break;
        default:
          SafeParcelReader.c7YnpAD8wEUv14fKCiquN(parcel, i);
          break;
      }
    }
    SafeParcelReader.anl3a76uRWTtraeUB(parcel, n);
    return new BinderParcelable(str, iBinder, firstFlag, secondFlag);
  }
}
