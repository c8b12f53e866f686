/*
 * Manages an icon cache directory under the app's files dir and converts drawables to bitmaps.
 * deleteIcons lists the cache, optionally only names with a given prefix. It keeps directories,
 * hidden files and names in include, deletes the rest and counts the successes. Both public
 * workers catch any Throwable and log it. They then return the count reached so far or null rather
 * than throwing.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class IconCacheUtils {

    public static File getIconCacheDir(Context context) {

        File iconCacheDir = new File(context.getFilesDir(), "sesame_lib/icon_cache");
        // The mkdirs result is ignored, and the File is returned whether or not the directory
        // could be created.
        iconCacheDir.mkdirs();
        return iconCacheDir;
    }

    public static int deleteIcons(Context context, List<String> include, String startWith) {
        int removeCount = 0;
        try {
            File iconCacheDir = getIconCacheDir(context);
            // A null or empty startWith lists every file in the cache.
            File[] files = TextUtils.isEmpty(startWith) ?
                    iconCacheDir.listFiles() :
                    iconCacheDir.listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name != null && name.startsWith(startWith);
                        }
                    });

            // The list is copied into a LinkedList because the iterator below removes entries,
            // which the fixed-size Arrays.asList list does not allow. If listFiles returned null,
            // this line throws, and the method returns 0 through the catch.
            List<File> lstToRm = new LinkedList<>(Arrays.asList(files));

            for (Iterator<File> itr = lstToRm.iterator(); itr.hasNext(); ) {
                File file = itr.next();
                // Matching against include is by exact file name, so names in include are kept.
                boolean removeFromList = file.isDirectory() || file.isHidden() || include.contains(file.getName());
                if (removeFromList) {
                    itr.remove();
                }
            }

            for (File file : lstToRm) {
                // Only deletes that succeed count; for example, three candidates with one failed
                // delete return 2.
                removeCount += file.delete() ? 1 : 0;
            }
        } catch (Throwable th) {
            ErrorLogger.logError(th);
        }
        return removeCount;
    }

    /**
     * 将Drawable转化为Bitmap
     *
     * @param defWidthPx size when drawable has no width or height defined
     */

    public static Bitmap drawableToBitmap(Drawable drawable, float defWidthPx) {
        if (drawable == null) {
            return null;
        }
        try {
            if (drawable instanceof BitmapDrawable) {// 首先尝试去获取Bitmap类型
                BitmapDrawable bd = (BitmapDrawable) drawable;
                return bd.getBitmap();
            }
            // 如果失败再创建一个Bitmap
            int defSize = (int) (Resources.getSystem().getDisplayMetrics().density * defWidthPx);
            // Each side falls back on its own. For example, density 2.0 with defWidthPx 24 gives
            // 48 px for a side that has no positive intrinsic size.
            int width = (drawable.getIntrinsicWidth() <= 0) ? defSize : drawable.getIntrinsicWidth();
            int height = (drawable.getIntrinsicHeight() <= 0) ? defSize : drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds cover the whole canvas, so the drawable is scaled to fill the new bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Throwable th) {
            ErrorLogger.logError(th);
        }
        return null;
    }
}
