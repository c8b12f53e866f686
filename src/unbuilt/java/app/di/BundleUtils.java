/*
 * Converts an array of bundle sources into bundles; null input yields null, and an empty array
 * yields an empty array.
 */
package app.di;

import android.os.Bundle;

public class BundleUtils {
    public static final Object LOCK =new Object();
    public static Bundle[] toBundles(BundleSource[] sources) {
        if (sources == null) {
            return null;
        }
        Bundle[] bundles = new Bundle[sources.length];
        if (sources.length > 0) {
            BundleSource first = sources[0];

            new Bundle();

            throw null;
        }

        return bundles;
    }
}
