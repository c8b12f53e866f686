/*
 * Immutable snapshot of a time range, an enabled flag, a name, title and summary, an extras bundle
 * and an id. It is written to a Parcel as numbered fields inside one header block, and CREATOR
 * handles the reverse direction.
 */
package app.di;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSnapshot extends BaseParcelable {
    public static final Parcelable.Creator<ParcelableSnapshot> CREATOR = new ParcelCreator();
    public final long endTime;
    public final boolean enabled;
    public final Bundle extras;
    public final String id;
    public final String name;
    public final long startTime;
    public final String summary;
    public final String title;

    public ParcelableSnapshot(long j, long j2, boolean z, String str, String str2, String str3, Bundle bundle, String str4) {
        this.startTime = j;
        this.endTime = j2;
        this.enabled = z;
        this.name = str;
        this.title = str2;
        this.summary = str3;
        this.extras = bundle;
        this.id = str4;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginHeader is given to endHeader after the last field, which
        // closes the block around all eight fields.
        int beginHeader = ResultKt.beginHeader(parcel, 20293);
        long j = this.startTime;
        // Each fixed-size field is a header int followed by the raw value; the boolean is written
        // as the int 1 or 0.
        parcel.writeInt(524289);
        parcel.writeLong(j);
        long j2 = this.endTime;
        parcel.writeInt(524290);
        parcel.writeLong(j2);
        boolean z = this.enabled;
        parcel.writeInt(262147);
        parcel.writeInt(z ? 1 : 0);
        // Strings and the bundle use field numbers 4 to 8 through the helpers, continuing after
        // the three primitive fields.
        ResultKt.writeString(parcel, 4, this.name, false);
        ResultKt.writeString(parcel, 5, this.title, false);
        ResultKt.writeString(parcel, 6, this.summary, false);
        ResultKt.writeBundle(parcel, 7, this.extras, false);
        ResultKt.writeString(parcel, 8, this.id, false);
        ResultKt.endHeader(parcel, beginHeader);
    }
}
