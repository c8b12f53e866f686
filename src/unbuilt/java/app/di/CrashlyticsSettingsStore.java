/*
 * One class whose behaviour depends on which type its single value field holds, as chosen by the
 * int type. The no-argument constructor sets type 0 with an empty HashSet, and the FileStore
 * constructor sets type 7 with the settings JSON file. The two-argument constructor stores any
 * object with any type. Each method casts value to the type it needs and fails with
 * ClassCastException if used on the wrong kind. run is the only method that reads type.
 */
package app.di;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class CrashlyticsSettingsStore implements EventLoggable, VoidAction, TaskContinuation, InstanceProvider {
    public static volatile CrashlyticsSettingsStore INSTANCE;
    public final int type;
    public final Object value;

    public CrashlyticsSettingsStore() {
        this.type = 0;
        this.value = new HashSet();
    }

    public CrashlyticsSettingsStore(FileStore fileStore) {
        this.type = 7;
        this.value = fileStore.getFile("com.crashlytics.settings.json");
    }

    public CrashlyticsSettingsStore(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public void transactToService(Object obj, Object obj2) {
        try {
            // The value is the telemetry payload here, and it may be null.
            TelemetryData data = (TelemetryData) this.value;
            ServiceClient telemetryClient = (TelemetryClient) obj;
            ResultHolder holder = (ResultHolder) obj2;
            ServiceProxy telemetryServiceProxy = (TelemetryServiceProxy) telemetryClient.getServiceInterface();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(telemetryServiceProxy.descriptor);
            int i = ParcelUtils.version;
            // A leading int flags whether a payload follows: 0 for none, or 1 followed by the
            // parcelled data.
            if (data == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                data.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1 with flag 1, which is IBinder.FLAG_ONEWAY, so no reply parcel
                // is needed. The parcel is recycled even if transact throws.
                telemetryServiceProxy.remote.transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
            // The caller's completion is marked done with a null result only after the call is
            // dispatched.
            holder.completion.setResult(null);
        } catch (Throwable thrown) {
            // Any throwable, including a checked RemoteException, leaves this method unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object get() {
        Context context = ((ContextModule) ((InstanceProvider) this.value)).getContext();
        return new AppContextHolder(context);
    }

    @Override
    public void run() {
        // Type 3 holds a remote call to cancel, and any other type is treated as holding a
        // ResultHolder whose completion is finished.
        if (this.type != 3) {
            ((ResultHolder) this.value).completion.finish();
            return;
        }
        RemoteCancellable call = (RemoteCancellable) this.value;
        try {
            // A RemoteException while cancelling is ignored, so cancellation is best effort.
            call.cancel();
        } catch (RemoteException unused) {
        }
    }

    /**
     * Returns null when the file is missing or when reading or JSON parsing throws an Exception.
     * The stream is closed on every path, and close failures are ignored.
     */
    public JSONObject readSettingsJson() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        FileInputStream fileInputStream = null;
        JSONObject jSONObject = null;
        try {
            File file = (File) this.value;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                String json = StreamUtils.readToString(fileInputStream);
                jSONObject = new JSONObject(json);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
            }
        } catch (Exception unused) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException unused1) {
                }
            }
            return jSONObject;
        } catch (Throwable th) {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException unused2) {
                }
            }
            throw th;
        }
        if (fileInputStream != null) {
            try {
                fileInputStream.close();
            } catch (IOException unused3) {
            }
        }
        return jSONObject;
    }

    public Set getUnmodifiableSet() {
        Set unmodifiableSet;
        // Locks on the set itself, so writers that synchronize on the same set are serialised with
        // this call. The result is a read-only view, not a copy, and later changes to the set show
        // through it.
        synchronized (((Set) this.value)) {
            unmodifiableSet = Collections.unmodifiableSet((Set) this.value);
        }
        return unmodifiableSet;
    }

    @Override
    public Object copyToList(Task task) {
        // Copies the collection into a new list, so the result is not affected by later changes to
        // the source.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll((Collection) this.value);
        return TaskUtils.forResult(arrayList);
    }

    // Lets checked exceptions from the binder call pass through undeclared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
