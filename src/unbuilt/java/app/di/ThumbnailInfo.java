/*
 * Holds a thumbnail's fixed width, height, name and description, plus a mutable bitmap that the
 * constructor leaves null and that can be set later.
 */
package app.di;

import android.graphics.Bitmap;

public class ThumbnailInfo {
    public Bitmap bitmap;
    public final String description;
    public final int height;
    public final String name;
    public final int width;

    // The last argument is accepted but not stored
    public ThumbnailInfo(int width, int height, String name, String description, String extra) {
        this.width = width;
        this.height = height;
        this.name = name;
        this.description = description;
    }
}
