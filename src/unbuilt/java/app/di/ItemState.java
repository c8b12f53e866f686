/*
 * Parcelable state holding an enabled flag, a name and a mode, written as one headered block of
 * numbered fields and read back through ItemStateCreator.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemState extends ParcelableBase {
    public static final Parcelable.Creator<ItemState> CREATOR = new ItemStateCreator();

    public final boolean enabled;
    public final String name;
    public final int mode;

    public ItemState(boolean enabled2, String name2, int mode2) {
        this.enabled = enabled2;
        this.name = name2;
        // The stored mode is one less than what fromIndex returns, so a fromIndex result of 1 is
        // stored as 0.
        this.mode = AppUtils.fromIndex(mode2) - 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start position is needed by finishHeader, so all fields must be written
        // between these two calls.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        boolean enabledValue = this.enabled;
        // Each primitive field is preceded by its own header int; the boolean goes out as 1 or 0.
        parcel.writeInt(262145);
        parcel.writeInt(enabledValue ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        int modeValue = this.mode;
        parcel.writeInt(262147);
        parcel.writeInt(modeValue);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
