/*
 * Drives the screenshot command end to end through the real home activity. The FAB opens the
 * search field, "/screenshot" is typed and submitted as the keyboard's search action, then the
 * overlay is clicked and later long-pressed. Between the two, the test reads the stored row back
 * from MediaStore, decodes the file and compares its width with the decor view's.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.InputStream;

import dralalio.launcher.R;
import dralalio.launcher.ui.InstalledApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The "screenshot" command typed into search puts the screenshot overlay on home; a tap on it saves
 * a picture of home as a PNG in the pictures collection (MediaStore); a long-press takes it away.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotTest {

    @After
    public void tearDown() {
        InstalledApps.endProcess();
    }

    @Test
    public void aTapOnTheOverlayStoresAPictureOfHome() throws Exception {
        Activity home = InstalledApps.pressHome();
        InstalledApps.settle();
        View root = home.getWindow().getDecorView();
        root.findViewById(R.id.large_fab).performClick();
        InstalledApps.settle();
        EditText field = root.findViewById(R.id.toolbar_text);
        field.requestFocus();
        field.getText().append("/screenshot");
        // Submits the text as the keyboard's search key would, rather than waiting for
        // suggestions.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        InstalledApps.settle();

        root.findViewById(R.id.screenshot_listener).performClick();
        InstalledApps.settle();
        // The toast text must match exactly, so any change to the saved-message string breaks this
        // line.
        assertEquals("\uD83D\uDCBE to Pictures folder", ShadowToast.getTextOfLatestToast());
        // The projection fixes the column indexes the reads below use: 0 is the row id, 1 the
        // display name and 2 the pending flag.
        try (Cursor stored = home.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.IS_PENDING},
                null, null, null)) {
            // moveToFirst() is false on an empty cursor, so this fails when no picture row was
            // written.
            assertTrue(stored.moveToFirst());
            // The display name is "Screenshot_", six digits, a dash, six digits and ".png", for
            // example Screenshot_123456-654321.png.
            assertTrue(stored.getString(1), stored.getString(1).matches("Screenshot_\\d{6}-\\d{6}\\.png"));
            // IS_PENDING 0 means the entry was published, not left half-written.
            assertEquals(0, stored.getInt(2));
            // Builds the item's content URI from the collection URI and the row id in column 0.
            Uri picture = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, stored.getLong(0));
            try (InputStream in = home.getContentResolver().openInputStream(picture)) {
                // decodeStream returns null when the bytes are not a decodable image, which the
                // next assertion catches.
                Bitmap png = BitmapFactory.decodeStream(in);
                assertNotNull(png);
                // The picture has the decor view's width, so it covers the whole home window
                // rather than a part of it.
                assertEquals(root.getWidth(), png.getWidth());
            }
        }

        // A long-press leaves screenshot mode: the overlay fades away and leaves home.
        root.findViewById(R.id.screenshot_listener).performLongClick();
        InstalledApps.settle();
        // A null lookup means the overlay view was removed from the hierarchy, not just hidden.
        assertNull(root.findViewById(R.id.screenshot_listener));
    }
}
