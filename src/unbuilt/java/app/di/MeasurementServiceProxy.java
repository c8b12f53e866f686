/*
 * Client-side Binder proxy that turns each interface call into a Parcel transaction on the remote
 * IBinder. Each method takes a parcel from obtainParcel and writes its arguments in a fixed order.
 * It then either sends the parcel with transactOneway and reads nothing back, or sends it with
 * transactForResult and decodes the reply. The constructor passes the remote binder, the interface
 * descriptor and the number 1 to ServiceProxyBase.
 */
package app.di;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends ServiceProxyBase implements MeasurementService {

    public MeasurementServiceProxy(IBinder remote) {
        // Transaction codes passed to the transact methods below must match the codes the
        // receiving side handles for this descriptor.
        super(remote, "com.google.android.gms.measurement.internal.IMeasurementService", 1);
    }

    @Override
    public final void logEvent(EventParcel eventParcel, AppMetadata appMetadata) {
        // Parcel fields are read back in the order they are written, so the event must precede the
        // metadata exactly as the receiver reads them for code 1.
        Parcel data = this.obtainParcel();
        ParcelUtils.writeParcelable(data, eventParcel);
        ParcelUtils.writeParcelable(data, appMetadata);
        this.transactOneway(1, data);
    }

    @Override
    public final void resetData(AppMetadata appMetadata) {
        Parcel data = this.obtainParcel();
        ParcelUtils.writeParcelable(data, appMetadata);
        this.transactOneway(6, data);
    }

    @Override
    public final List getUserProperties(String first, String second, boolean flag, AppMetadata appMetadata) {
        Parcel data = this.obtainParcel();
        data.writeString(first);
        data.writeString(second);
        ClassLoader loader = ParcelUtils.classLoader;
        // Booleans travel as an int, 1 for true and 0 for false, placed between the two strings
        // and the metadata.
        data.writeInt(flag ? 1 : 0);
        ParcelUtils.writeParcelable(data, appMetadata);
        // The reply list is fully built with ConditionalProperty.CREATOR before the reply parcel
        // is recycled, so the returned list stays valid after release.
        Parcel reply = this.transactForResult(14, data);
        ArrayList result = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void endSession(AppMetadata appMetadata) {
        Parcel data = this.obtainParcel();
        ParcelUtils.writeParcelable(data, appMetadata);
        this.transactOneway(20, data);
    }

    @Override
    public final void setConditionalUserProperty(ConditionalProperty property, AppMetadata appMetadata) {
        Parcel data = this.obtainParcel();
        ParcelUtils.writeParcelable(data, property);
        ParcelUtils.writeParcelable(data, appMetadata);
        this.transactOneway(2, data);
    }

    @Override
    public final String getAppInstanceId(AppMetadata appMetadata) {
        Parcel data = this.obtainParcel();
        ParcelUtils.writeParcelable(data, appMetadata);
        Parcel parcel = this.transactForResult(11, data);
        String result = parcel.readString();
        // Recycling returns the reply parcel to the pool, so it must not be read after this line.
        parcel.recycle();
        return result;
    }

    @Override
    public final void setCurrentScreen(long time, String screenName, String screenClassName, String packageName) {
        Parcel data = obtainParcel();
        // Unlike the other calls, no metadata parcelable is sent; only the timestamp and three
        // strings are written, in this order.
        data.writeLong(time);
        data.writeString(screenName);
        data.writeString(screenClassName);
        data.writeString(packageName);
        transactOneway(10, data);
    }

    @Override
    public final List getConditionalUserProperties(String first, String second, String third) {
        Parcel data = this.obtainParcel();
        data.writeString(null);
        data.writeString(second);
        data.writeString(third);
        Parcel reply = this.transactForResult(17, data);
        // The reply is decoded as ConditionalPropertyRef entries, a different element type from
        // the one getUserProperties returns.
        ArrayList result = reply.createTypedArrayList(ConditionalPropertyRef.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void getSessionId(AppMetadata appMetadata) {
        Parcel data = this.obtainParcel();
        ParcelUtils.writeParcelable(data, appMetadata);
        this.transactOneway(18, data);
    }

    @Override
    public final List queryConditionalUserProperties(String first, String second, AppMetadata appMetadata) {
        Parcel data = this.obtainParcel();
        data.writeString(first);
        data.writeString(second);
        ParcelUtils.writeParcelable(data, appMetadata);
        Parcel reply = this.transactForResult(16, data);
        ArrayList result = reply.createTypedArrayList(ConditionalPropertyRef.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final byte[] getBundleBytes(EventParcel eventParcel, String packageName) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, eventParcel);
        data.writeString(packageName);
        Parcel parcel = transactForResult(9, data);
        // createByteArray reads a length-prefixed array and returns null when the written length
        // is negative.
        byte[] bytes = parcel.createByteArray();
        parcel.recycle();
        return bytes;
    }

    @Override
    public final void clearConditionalUserProperty(ConditionalPropertyRef property, AppMetadata appMetadata) {
        Parcel data = this.obtainParcel();
        ParcelUtils.writeParcelable(data, property);
        ParcelUtils.writeParcelable(data, appMetadata);
        this.transactOneway(12, data);
    }

    @Override
    public final List queryUserProperties(String first, String second, String third, boolean flag) {
        Parcel data = this.obtainParcel();
        data.writeString(null);
        data.writeString(second);
        data.writeString(third);
        ClassLoader loader = ParcelUtils.classLoader;
        data.writeInt(flag ? 1 : 0);
        Parcel reply = this.transactForResult(15, data);
        ArrayList result = reply.createTypedArrayList(ConditionalProperty.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void setConsent(Bundle bundle, AppMetadata appMetadata) {
        Parcel data = obtainParcel();
        // The Bundle goes through the same ParcelUtils helper as the parcelable arguments, ahead
        // of the metadata.
        ParcelUtils.writeParcelable(data, bundle);
        ParcelUtils.writeParcelable(data, appMetadata);
        transactOneway(19, data);
    }

    @Override
    public final void disconnect(AppMetadata appMetadata) {
        Parcel data = obtainParcel();
        ParcelUtils.writeParcelable(data, appMetadata);
        transactOneway(4, data);
    }
}
