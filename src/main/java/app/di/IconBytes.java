package app.di;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

/**
 * A rendered icon as stored in the database: the bitmap compressed to PNG bytes, and the colour of
 * its visible pixels (their average, fully opaque; 0 for an icon with no visible pixel).
 */
public final class IconBytes {
    public final byte[] bytes;
    public final int tintColor;

    public IconBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        this.bytes = out.toByteArray();
        this.tintColor = averageColor(bitmap);
    }

    private static int averageColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long red = 0, green = 0, blue = 0, weight = 0;
        for (int pixel : pixels) {
            int alpha = Color.alpha(pixel);
            red += (long) Color.red(pixel) * alpha;
            green += (long) Color.green(pixel) * alpha;
            blue += (long) Color.blue(pixel) * alpha;
            weight += alpha;
        }
        if (weight == 0) {
            return 0;
        }
        return Color.rgb((int) (red / weight), (int) (green / weight), (int) (blue / weight));
    }
}
