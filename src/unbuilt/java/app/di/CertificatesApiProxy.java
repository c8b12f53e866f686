/*
 * Client-side Binder proxy for the certificates service interface named in the constructor. Each
 * method writes its arguments into a request parcel, calls transact with a fixed transaction code,
 * reads the answer from the reply and recycles the reply.
 */
package app.di;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertificatesApiProxy extends ProxyBase implements CertificatesApi {
    public CertificatesApiProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi", 0);
    }

    @Override
    public final boolean isGoogleSigned() throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        Parcel transact = transact(7, obtainParcel);
        // The reply carries the boolean as an int, where any non-zero value means true.
        boolean readBoolean = transact.readInt() != 0;
        transact.recycle();
        return readBoolean;
    }

    @Override
    public final CertificateInfo getCertificateInfo(ServiceBindingParcel serviceBindingParcel) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // The leading 1 marks a non-null parcelable, which the receiving side reads before the
        // object's fields.
        obtainParcel.writeInt(1);
        serviceBindingParcel.writeToParcel(obtainParcel, 0);
        Parcel transact = transact(6, obtainParcel);
        // readTyped builds the result from the reply through the CertificateInfo creator.
        CertificateInfo certificateInfo = ParcelUtils.readTyped(transact, CertificateInfo.CREATOR);
        transact.recycle();
        return certificateInfo;
    }

    @Override
    public final boolean verifyCertificate(CertificateRequest certificateRequest, VerifyOptions verifyOptions) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(1);
        certificateRequest.writeToParcel(obtainParcel, 0);
        ParcelUtils.writeBoolean(obtainParcel, verifyOptions);
        Parcel transact = transact(5, obtainParcel);
        boolean readBoolean = transact.readInt() != 0;
        transact.recycle();
        return readBoolean;
    }
}
