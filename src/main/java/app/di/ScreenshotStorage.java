/*
 * Saves images written by a caller-supplied writer, either as pending MediaStore image entries on
 * Android Q and later or as files in the app's external pictures directory, and on construction
 * toggles a screenshot listener view inside the activity's root layout. takeScreenshot wraps
 * saveImage with a writer that PNG-encodes a bitmap. The pictures directory is resolved lazily, on
 * the first getPicturesDir call, by PicturesDirProvider.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import dralalio.launcher.R;
import dralalio.launcher.ui.HomeActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Objects;

public final class ScreenshotStorage {
    public final HomeActivity activity;
    public final Lazy picturesDirHolder;

    public ScreenshotStorage(HomeActivity homeActivity) {
        boolean inflated;
        this.activity = homeActivity;
        this.picturesDirHolder = LazyKt.lazy(new PicturesDirProvider());

        // The Ref holders let the listeners share the view reference with this constructor;
        // viewRef2 starts with a null element.
        final Ref.ObjectRef viewRef = new Ref.ObjectRef();
        viewRef.element = homeActivity.getRootLayout().findViewById(R.id.screenshot_listener);
        final Ref.ObjectRef viewRef2 = new Ref.ObjectRef();
        // If a listener view is already present it is removed and no listeners are attached, so
        // building a second ScreenshotStorage for the same activity switches the listener off
        // again.
        if (viewRef.element != null) {
            homeActivity.getRootLayout().removeView((View) viewRef.element);
            inflated = false;
        } else {
            viewRef.element = (View) homeActivity.getLayoutInflater().inflate(R.layout.home_view_screenshot_listener, homeActivity.getRootLayout(), false);
            homeActivity.getRootLayout().addView((View) viewRef.element);
            ((View) viewRef.element).setOnLongClickListener(new LongClickHandler(homeActivity, viewRef2, viewRef, 1));
            inflated = true;
        }
        // Only a freshly inflated view gets the click listener.
        if (inflated) {
            ((View) viewRef.element).setOnClickListener(new JobLaunchClickListener(viewRef2, homeActivity, viewRef, this));
        }
    }

    /**
     * The writer receives an open stream and must write the image bytes into it; the stream is
     * closed here afterwards. On the Q and later path a null resolver, a null insert Uri or a null
     * stream makes the call return without writing, and an exception from the writer is rethrown
     * after closing; on the file path exceptions are logged here instead of reaching the caller.
     */
    public static final void saveImage(ScreenshotStorage screenshotStorage, String str, Function1 writer) throws FileNotFoundException {
        Objects.requireNonNull(screenshotStorage);
        AndroidVersions versions = AndroidVersions.instance;
        if (AndroidVersions.isAtLeastQ) {
            ContentResolver contentResolver = screenshotStorage.activity.getContentResolver();
            if (contentResolver != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", str);
                contentValues.put("mime_type", "image/png");
                // The entry is inserted as pending so other apps do not see it before the bytes
                // are written.
                contentValues.put("is_pending", true);
                Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (insert != null) {
                    OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                    if (openOutputStream != null) {
                        try {
                            writer.invoke(openOutputStream);
                            contentValues.put("is_pending", false);
                            // The same values are sent again with is_pending false to publish the
                            // finished entry.
                            contentResolver.update(insert, contentValues, null, null);
                        } catch (Throwable th) {
                            // closeFinally closes the stream and attaches any close failure to th
                            // as a suppressed exception.
                            kotlin.io.CloseableKt.closeFinally(openOutputStream, th);
                            throw th;
                        }
                        kotlin.io.CloseableKt.closeFinally(openOutputStream, null);
                    }
                }
            }
            return;
        }
        // mkdirs creates the directory when it is missing, and an existing file with the same name
        // is deleted so the new image takes its place.
        screenshotStorage.getPicturesDir().mkdirs();
        File file = new File(screenshotStorage.getPicturesDir(), str);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                writer.invoke(fileOutputStream);
            } catch (Throwable th2) {
                kotlin.io.CloseableKt.closeFinally(fileOutputStream, th2);
                throw th2;
            }
            kotlin.io.CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Exception e) {
            ErrorLogger.logException(e, null);
        }
    }

    /**
     * Saves the bitmap as a PNG under the given file name (see saveImage); false when the write
     * failed, which is logged.
     */
    public final boolean takeScreenshot(String name, final Bitmap bitmap) {
        // PNG is lossless, so the quality value 100 is only a hint; the method returns false only
        // when saveImage throws.
        try {
            saveImage(this, name, (Function1<OutputStream, Unit>) out -> {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                return Unit.INSTANCE;
            });
            return true;
        } catch (Exception e) {
            ErrorLogger.logException(e, null);
            return false;
        }
    }

    public final File getPicturesDir() {
        return (File) this.picturesDirHolder.getValue();
    }

    public final class PicturesDirProvider extends Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
        PicturesDirProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Resolves to the app-specific external pictures directory, turned into a File through
            // its string path.
            return new File(String.valueOf(ScreenshotStorage.this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)));
        }
    }
}
