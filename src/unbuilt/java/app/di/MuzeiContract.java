/*
 * Holds one constant: the content URI of an external artwork provider.
 */
package app.di;

import android.net.Uri;

public final class MuzeiContract {
    public static final Uri ARTWORK_URI = Uri.parse("content://com.google.android.apps.muzei/artwork");
}
