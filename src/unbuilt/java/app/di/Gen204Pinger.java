/*
 * Sends one background HTTP GET to a fixed ad-service endpoint. Each map entry is added as a query
 * parameter, and only the response code is read.
 */
package app.di;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

public final class Gen204Pinger extends Thread {
    public final Map params;

    public Gen204Pinger(Map map) {
        super();
        this.params = map;
    }

    @Override
    public final void run() {
        Map params = this.params;
        Uri.Builder buildUpon = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        // Keys and values are cast to String, so the map must hold strings only.
        for (String str : (Set<String>) params.keySet()) {
            buildUpon.appendQueryParameter(str, (String) params.get(str));
        }
        String uri = buildUpon.build().toString();
        int responseCode;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(uri).openConnection();
            try {
                responseCode = httpURLConnection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    int length = String.valueOf(uri).length();
                    StringBuilder stringBuilder = new StringBuilder(length + 65);
                }
            } finally {
                // The connection is disconnected in finally, whether the response read succeeds or
                // throws.
                httpURLConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            String message = e.getMessage();
            responseCode = String.valueOf(uri).length();
            StringBuilder stringBuilder2 = new StringBuilder((responseCode + 32) + String.valueOf(message).length());
        } catch (IOException | RuntimeException e2) {
            String message2 = e2.getMessage();
            responseCode = String.valueOf(uri).length();
            StringBuilder stringBuilder3 = new StringBuilder((responseCode + 27) + String.valueOf(message2).length());
        }
    }
}
