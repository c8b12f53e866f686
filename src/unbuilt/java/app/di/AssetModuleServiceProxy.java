package app.di;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

/**
 * Client-side Binder proxy for a remote asset-pack service. Each method builds a Parcel from
 * obtainParcel, writes its arguments and sends it with transact under a fixed code. Every payload
 * starts with the string argument and ends with the callback as a strong binder. In between come
 * the Bundles, each preceded by an int marker, and in requestPackNames a typed list.
 */
public final class AssetModuleServiceProxy extends BinderProxy implements AssetPackService {
    public AssetModuleServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.play.core.assetpacks.protocol.IAssetModuleService", 1);
    }

    @Override
    public final void requestChunkFilesA(String str, Bundle bundle, Bundle bundle2, PackCallback packCallback) {
        // The writes must follow the exact order in which the remote side reads them, so
        // reordering any of them corrupts the call.
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = InterfaceToken.DESCRIPTOR;
        // The 1 before each Bundle is the AIDL marker for a non-null Parcelable. Both Bundles must
        // be non-null, since writeToParcel is called on them directly.
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeInt(1);
        bundle2.writeToParcel(obtainParcel, 0);
        // The callback is sent as a strong binder, so packCallback must also be an IBinder, or
        // this cast throws ClassCastException.
        obtainParcel.writeStrongBinder((IBinder) packCallback);
        // Only the code passed to transact tells this call apart from requestChunkFilesB, whose
        // payload layout is identical.
        transact(7, obtainParcel);
    }

    @Override
    public final void requestChunkFilesB(String str, Bundle bundle, Bundle bundle2, PackCallback packCallback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = InterfaceToken.DESCRIPTOR;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeInt(1);
        bundle2.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder((IBinder) packCallback);
        transact(11, obtainParcel);
    }

    @Override
    public final void requestPackInfo(String str, Bundle bundle, PackCallback packCallback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = InterfaceToken.DESCRIPTOR;
        // The single-Bundle layout is the string, the marker, the Bundle, then the callback
        // binder. requestPackStates writes the same layout and differs only in its code.
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder((IBinder) packCallback);
        transact(5, obtainParcel);
    }

    @Override
    public final void requestPackStates(String str, Bundle bundle, PackCallback packCallback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = InterfaceToken.DESCRIPTOR;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder((IBinder) packCallback);
        transact(10, obtainParcel);
    }

    @Override
    public final void requestVerifiedChunks(String str, Bundle bundle, Bundle bundle2, PackCallback packCallback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = InterfaceToken.DESCRIPTOR;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeInt(1);
        bundle2.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder((IBinder) packCallback);
        transact(9, obtainParcel);
    }

    @Override
    public final void requestCancelDownload(String str, Bundle bundle, Bundle bundle2, PackCallback packCallback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        int i = InterfaceToken.DESCRIPTOR;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeInt(1);
        bundle2.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder((IBinder) packCallback);
        transact(6, obtainParcel);
    }

    @Override
    public final void requestPackNames(String str, List list, Bundle bundle, PackCallback packCallback) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        // writeTypedList needs Parcelable elements, and here the list sits between the string and
        // the Bundle.
        obtainParcel.writeTypedList(list);
        int i = InterfaceToken.DESCRIPTOR;
        obtainParcel.writeInt(1);
        bundle.writeToParcel(obtainParcel, 0);
        obtainParcel.writeStrongBinder((IBinder) packCallback);
        transact(14, obtainParcel);
    }
}
