/*
 * Runs as a coroutine body that turns the current wallpaper into an accent color plus two hint
 * flags. It first reads platform-extracted wallpaper colors from the resolver or the wallpaper
 * manager. If none are available, it renders a wallpaper drawable or thumbnail and computes a
 * palette from its pixels. On Android 12 and later it then lets the resolver pick a matching
 * system accent shade, forces the color opaque and wraps it with the color hints in the resolver's
 * output type. Any stage that yields nothing makes the result null.
 */
package app.di;

import android.app.WallpaperColors;
import android.app.WallpaperInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;

import androidx.core.graphics.ColorUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class WallpaperColorsJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WallpaperPaletteResolver request;

    public WallpaperColorsJob(WallpaperPaletteResolver wallpaperPaletteResolver, Continuation<? super WallpaperColorsJob> continuation) {
        // Arity 2 matches the two-argument invoke; the base class keeps the continuation.
        super(2, (Continuation) continuation);
        this.request = wallpaperPaletteResolver;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WallpaperColorsJob(this.request, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for each call and runs its body at once with Unit as the
        // resumption value, so the first argument is ignored.
        return new WallpaperColorsJob(this.request, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(obj);
        WallpaperPaletteResolver resolver = this.request;
        WallpaperColors wallpaperColors = resolver.wallpaperColors;
        Objects.requireNonNull(resolver);
        AndroidVersions androidVersions = AndroidVersions.instance;
        WallpaperPaletteResolver.ExtractedWallpaperColors extractedColors = null;
        // Platform WallpaperColors exist from 8.1 on, and a color set already cached on the
        // resolver is preferred over asking the manager.
        if (AndroidVersions.isAtLeastOreoMr1) {
            try {
                if (wallpaperColors == null) {
                    // 1 is WallpaperManager.FLAG_SYSTEM
                    wallpaperColors = resolver.wallpaperManager.getWallpaperColors(1);
                }
                if (wallpaperColors != null) {
                    int argb = wallpaperColors.getPrimaryColor().toArgb();
                    Color color = wallpaperColors.getSecondaryColor();
                    Integer num = color != null ? Integer.valueOf(color.toArgb()) : null;
                    color = wallpaperColors.getTertiaryColor();
                    Integer num2 = color != null ? Integer.valueOf(color.toArgb()) : null;
                    int colorHints;
                    // If the hints cannot be read, the failure is reported and treated as no
                    // hints, so the colors are still used.
                    try {
                        colorHints = wallpaperColors.getColorHints();
                    } catch (Exception e) {
                        ExceptionLogger.instance.reportException(e, "getColorHints not available");
                        colorHints = 0;
                    }
                    extractedColors = new WallpaperPaletteResolver.ExtractedWallpaperColors(argb, num, num2, colorHints);
                }
            } catch (SecurityException e) {
                // A SecurityException from the manager is logged and leaves extractedColors null,
                // which sends control to the image fallback below.
                ErrorLogger.logExceptionWithoutContext(e, null, 1);
            }
        }
        if (extractedColors == null) {
            // Fall back to computing the palette from the wallpaper image.
            WallpaperPaletteResolver resolver2 = this.request;
            WallpaperInfo wallpaperInfo = resolver2.wallpaperManager.getWallpaperInfo();
            Drawable drawable;
            // With no live wallpaper, the static image is fetched only on versions before 8.1.
            // From 8.1 on the drawable is null here, so a failure above ends in a null result.
            if (wallpaperInfo == null) {
                AndroidVersions androidVersions2 = AndroidVersions.instance;
                if (!AndroidVersions.isAtLeastOreoMr1) {
                    try {
                        drawable = resolver2.wallpaperManager.getDrawable();
                    } catch (Exception e) {
                        drawable = null;
                    }
                } else {
                    drawable = null;
                }
            } else if (!Intrinsics.areEqual(wallpaperInfo.getPackageName(), "net.nurik.roman.muzei")) {
                drawable = wallpaperInfo.loadThumbnail(resolver2.context.getPackageManager());
            } else {
                // The live wallpaper is Muzei: read its current artwork.
                try {
                    Context context = resolver2.context;
                    Uri uri = ArtworkUris.currentArtwork;
                    // Reading the artwork blocks on a content stream, so on the main thread this
                    // throws. The catch below turns that, and any decode or I/O failure, into a
                    // null drawable.
                    if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                        throw new IllegalStateException("getCurrentArtworkBitmap cannot be called on the main thread");
                    }
                    Bitmap bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
                    if (bitmap != null) {
                        drawable = new BitmapDrawable(null, bitmap);
                    } else {
                        drawable = null;
                    }
                } catch (Throwable e) {
                    drawable = null;
                }
            }
            // Each break out of this labelled block skips palette extraction and leaves
            // extractedColors null.
            extraction:
            if (drawable != null) {
                BitmapPalette palette;
                if (drawable instanceof BitmapDrawable) {
                    if (((BitmapDrawable) drawable).getBitmap().isRecycled()) {
                        break extraction;
                    }
                    try {
                        palette = BitmapPalette.fromBitmap(((BitmapDrawable) drawable).getBitmap());
                    } catch (Exception e) {
                        break extraction;
                    }
                } else {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    // Drawables with no intrinsic size, such as plain color drawables, report -1.
                    // A 112 by 112 size is used instead so that a bitmap can still be created.
                    if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
                        intrinsicWidth = 112;
                        intrinsicHeight = 112;
                    }
                    Size scaledSize = BitmapPalette.scaledSize(intrinsicWidth, intrinsicHeight);
                    Bitmap bitmap = Bitmap.createBitmap(scaledSize.getWidth(), scaledSize.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    drawable.draw(canvas);
                    palette = BitmapPalette.fromBitmap(bitmap);
                    // The temporary bitmap is freed only after the palette has been computed from
                    // it.
                    bitmap.recycle();
                }
                // The first palette color becomes the primary. The second and third are taken only
                // if present, so a two-color palette gives a null tertiary.
                extractedColors = new WallpaperPaletteResolver.ExtractedWallpaperColors(palette.colors.get(0).intValue(),
                        palette.colors.size() < 2 ? null : palette.colors.get(1),
                        palette.colors.size() < 3 ? null : palette.colors.get(2),
                        palette.colorHints);
            }
            if (extractedColors == null) {
                return null;
            }
        }
        WallpaperPaletteResolver resolver3 = this.request;
        Objects.requireNonNull(resolver3);
        int accentColor = extractedColors.primaryColor;
        AndroidVersions androidVersions3 = AndroidVersions.instance;
        // On Android 12 and later the resolver is asked for a shade from the accent1 system
        // palette, then from accent3; if neither returns a color, the extracted primary is kept.
        // Earlier versions always use the primary.
        if (AndroidVersions.isAtLeastS) {
            Integer next = resolver3.selectAccentColor(extractedColors,
                    new Integer[]{android.R.color.system_accent1_100, android.R.color.system_accent1_200,
                    android.R.color.system_accent1_300, android.R.color.system_accent1_400,
                    android.R.color.system_accent1_500, android.R.color.system_accent1_600,
                    android.R.color.system_accent1_700, android.R.color.system_accent1_800,
                    android.R.color.system_accent1_900});
            if (next != null) {
                accentColor = next;
            } else {
                Integer next2 = resolver3.selectAccentColor(extractedColors,
                        new Integer[]{android.R.color.system_accent3_100, android.R.color.system_accent3_200,
                        android.R.color.system_accent3_300, android.R.color.system_accent3_400,
                        android.R.color.system_accent3_500, android.R.color.system_accent3_600,
                        android.R.color.system_accent3_700, android.R.color.system_accent3_800,
                        android.R.color.system_accent3_900});
                if (next2 != null) {
                    accentColor = next2;
                }
            }
        }
        int colorHints = extractedColors.colorHints;
        // A zero accent is treated as no color and ends the job with null.
        if (accentColor == 0) {
            return null;
        }
        // Forces full opacity, so 0x80FF0000 becomes 0xFFFF0000.
        int withAlpha = ColorUtils.setAlphaComponent(accentColor, 255);
        WallpaperColors2 outputContent = WallpaperColors2.Companion.fromWallpaper(this.request.context, withAlpha, colorHints);
        if (outputContent == null) {
            return null;
        }
        // Bits 1 and 2 of the hints, the WallpaperColors dark-text and dark-theme hints, become
        // two booleans. Hints of 3 set both, and hints of 1 set only the first.
        boolean z2 = (colorHints & 2) == 2;
        return new WallpaperPaletteResolver.Output(outputContent, (colorHints & 1) == 1, z2);
    }
}
