/*
 * Callable with two modes, chosen by kind. Kind 0 drains the heartbeat store of a
 * HeartbeatProvider while holding the provider's lock, serializes the entries to JSON, then gzips
 * and Base64-encodes that JSON and returns it as a string. Any other kind returns the value of a
 * DataProvider. The source object's type must match the kind, or the cast fails.
 */
package app.di;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatCompressTask implements Callable {
    public final int kind;
    public final Object source;

    public HeartbeatCompressTask(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        switch (this.kind) {
            case 0:
                HeartbeatProvider heartbeatProvider = (HeartbeatProvider) this.source;
                // Reading and clearing happen under the provider's monitor, so other code that
                // synchronizes on the same provider sees them as a single step.
                synchronized (heartbeatProvider) {
                    HeartbeatStore heartbeatStore = heartbeatProvider.storeRef.get();
                    List<HeartbeatEntry> heartbeats = heartbeatStore.getHeartbeats();
                    heartbeatStore.clear();
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < ((ArrayList) heartbeats).size(); i++) {
                        HeartbeatEntry heartbeatEntry = heartbeats.get(i);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", heartbeatEntry.getAgent());
                        jSONObject.put("dates", new JSONArray(heartbeatEntry.getDates()));
                        jSONArray.put(jSONObject);
                    }
                    // The payload takes the shape
                    // {"heartbeats":[{"agent":..,"dates":[..]}],"version":"2"}.
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Flags 11 combine Base64 NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8), so the
                    // output is one unpadded URL-safe line. Bytes flow through gzip, then Base64,
                    // into the byte buffer.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                        // Closing gzip writes its trailer, and Base64 then flushes its last
                        // characters on close. Only after both closes does the buffer hold the
                        // full text.
                        gZIPOutputStream.close();
                    } catch (Throwable th3) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                    base64OutputStream.close();
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                return ((DataProvider) this.source).get();
        }
    }
}
