/*
 * Parcelable that carries a label, three flags and a context. The constructor unwraps the context
 * from a binder, and writeToParcel wraps it back into a binder while writing all five fields
 * between a header opened by beginHeader and closed by finishHeader. CREATOR rebuilds instances
 * from a parcel.
 */
package app.di;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceBindingParcel extends BaseParcel {
    public static final Parcelable.Creator<ServiceBindingParcel> CREATOR = new ConfigCreator();
    public final Context context;
    public final boolean enabled;
    public final boolean flagged;
    public final String label;
    public final boolean visible;

    public ServiceBindingParcel(String label, boolean enabled, boolean visible, IBinder binder, boolean flagged) {
        this.label = label;
        this.enabled = enabled;
        this.visible = visible;
        // The binder is turned into a proxy, unwrapped and cast; if it does not wrap a Context,
        // the cast throws ClassCastException.
        this.context = (Context) ObjectWrapper.unwrap(BinderUtils.Proxy.asInterface(binder));
        this.flagged = flagged;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // pos is handed to finishHeader at the end, so every field write must sit between these
        // two calls.
        int pos = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeString(out, 1, this.label, false);

        // Each boolean goes out as a header int followed by 1 for true or 0 for false.
        int enabledValue = this.enabled ? 1 : 0;
        out.writeInt(262146);
        out.writeInt(enabledValue);

        int visibleValue = this.visible ? 1 : 0;
        out.writeInt(262147);
        out.writeInt(visibleValue);

        // The context is written as a wrapped binder, the reverse of the unwrap in the
        // constructor.
        ParcelWriter.writeBinder(out, 4, new ObjectWrapper<>(context), false);

        int flaggedValue = this.flagged ? 1 : 0;
        out.writeInt(262149);
        out.writeInt(flaggedValue);

        ParcelWriter.finishHeader(out, pos);
    }
}
