/*
 * Pairs a Play services Status with a ResultData payload as a Parcelable. writeToParcel writes
 * them as fields 1 and 2 inside an object header, and CREATOR is the factory for reading instances
 * back.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/** Status bundled with a payload. */
public final class StatusResult extends ParcelableBase implements StatusHolder
{
	public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
	public final Status status;
	public final ResultData data;
	
	public StatusResult(Status status, ResultData data)
	{
		this.status = status;
		this.data = data;
	}
	
	@Override
	public Status getStatus()
	{
		return status;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// The value beginObjectHeader returns is handed to finishObjectHeader once both fields are
		// written, bracketing them.
		int header = ResultKt.beginObjectHeader(parcel, 20293);
		ResultKt.writeParcelable(parcel, 1, this.status, flags, false);
		ResultKt.writeParcelable(parcel, 2, this.data, flags, false);
		ResultKt.finishObjectHeader(parcel, header);
	}
}
