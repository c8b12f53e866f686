/*
 * Keeps image-asset entries keyed by id plus a slash-terminated images folder, and attaches
 * bitmaps to entries under a lock shared by every instance. Only a callback that is a View yields
 * a context, the caller's map and the delegate; otherwise an empty map and a null context are
 * used.
 */
package app.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class ImageAssetManager {
    public static final Object bitmapLock = new Object();
    public final Map<String, ThumbnailInfo> imageAssets;
    public final Context context;
    public final String imagesFolder;
    public ImageAssetDelegate delegate;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, ImageAssetDelegate delegate, Map<String, ThumbnailInfo> imageAssets) {
        // An empty folder, or one already ending in '/', is left as is, while "img" becomes
        // "img/".
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            imagesFolder += '/';
        }
        this.imagesFolder = imagesFolder;

        if (!(callback instanceof View)) {
            Logger3.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap<>();
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        this.imageAssets = imageAssets;
        this.delegate = delegate;
    }

    /**
     * The id must already be a key, since its entry is updated in place; the bitmap passed in is
     * returned unchanged.
     */
    public final Bitmap putBitmap(String id, Bitmap bitmap) {
        synchronized (bitmapLock) {
            imageAssets.get(id).bitmap = bitmap;
            return bitmap;
        }
    }
}
