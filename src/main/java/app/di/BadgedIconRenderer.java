/*
 * Builds a square icon from an icon pack's resources: the constructor resolves the pack's
 * background drawables, optional overlay and optional mask by name, and precomputes a centered,
 * scaled rectangle for the app icon. renderBadged then draws one background into a new bitmap,
 * draws the supplied icon into a separate bitmap, cuts that bitmap with the mask, lays it over the
 * background and draws the overlay last. The result wraps the composed bitmap, or is null when the
 * pack supplies nothing or the bitmap cannot be allocated.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class BadgedIconRenderer {
    public final int iconWidth;
    public final int iconHeight;
    public final List<Drawable> layers;
    public final Bitmap cutoutMask;
    public final Drawable overlay;
    public final Resources resources;
    public final FilterConfig config;
    public final boolean empty;
    public float offsetX;
    public float offsetY;
    public float scaledWidth;
    public float scaledHeight;

    public BadgedIconRenderer(FilterConfig iconPackConfig, int n) {
        this.config = iconPackConfig;
        this.iconWidth = n;
        this.iconHeight = n;
        // Scaled size and offsets center the icon: with n = 100 and scale 0.8, the icon is 80 wide
        // and starts 10 in from each edge.
        this.scaledWidth = this.config.scale * (float) this.iconWidth;
        this.scaledHeight = this.config.scale * (float) this.iconHeight;
        this.offsetX = ((float) this.iconWidth - this.scaledWidth) / (float) 2;
        this.offsetY = ((float) this.iconHeight - this.scaledHeight) / (float) 2;
        this.resources = this.config.source.resources;
        Iterable<String> list = this.config.backgroundNames;
        List<Drawable> list2 = new ArrayList<>();
        // Names that resolve to nothing are dropped, so layers can hold fewer entries than
        // backgroundNames.
        for (String string : list) {
            Drawable drawable = this.loadDrawable(string);
            if (drawable != null) {
                drawable.setBounds(0, 0, this.iconWidth, this.iconHeight);
            }
            if (drawable != null) {
                list2.add(drawable);
            }
        }
        this.layers = list2;
        Drawable drawable;
        if (this.config.overlayName != null) {
            drawable = this.loadDrawable(this.config.overlayName);
            if (drawable != null) {
                drawable.setBounds(0, 0, this.iconWidth, this.iconHeight);
            }
        }
        else {
            drawable = null;
        }
        this.overlay = drawable;
        Bitmap mask;
        if (this.config.maskName != null) {
            int identifier = this.resources.getIdentifier(this.config.maskName, "drawable", this.config.source.packageName);
            mask = BitmapFactory.decodeResource(this.resources, identifier);
        }
        else {
            mask = null;
        }
        this.cutoutMask = mask;
        // Only when no background, mask or overlay was found does renderBadged skip all work and
        // return null.
        this.empty = this.layers.isEmpty() && this.cutoutMask == null && this.overlay == null;
    }

    /**
     * The third argument only serves as a hash key, so the same key always gets the same
     * background when several are loaded.
     */
    public final Drawable renderBadged(Context context, Drawable drawable, Object object) {
        if (this.empty) {
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(this.iconWidth, this.iconHeight, Bitmap.Config.ARGB_8888);
        }
        catch (OutOfMemoryError outOfMemoryError) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        Drawable layer;
        // With zero layers firstOrNull yields null and no background is drawn; with one, that
        // layer is used for every key.
        if (this.layers.size() <= 1) {
            layer = CollectionsKt.firstOrNull(this.layers);
        }
        else {
            // Example: hashCode -7 with three layers gives abs 7 % 3 = 1, the second background.
            int index = Math.abs(object.hashCode()) % this.layers.size();
            layer = this.layers.get(index);
        }
        if (layer != null) {
            layer.draw(canvas);
        }
        drawable.setBounds((int) this.offsetX, (int) this.offsetY, (int) (this.offsetX + this.scaledWidth), (int) (this.offsetY + this.scaledHeight));
        Bitmap mask = this.cutoutMask;
        int n = this.iconWidth;
        int n2 = this.iconHeight;
        // the icon is drawn into its own bitmap so the mask cuts only the icon, not the background layer
        Bitmap maskedBitmap = Bitmap.createBitmap(n, n2, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas();
        canvas2.setBitmap(maskedBitmap);
        drawable.setBounds((int) this.offsetX, (int) this.offsetY, (int) (this.offsetX + this.scaledWidth), (int) (this.offsetY + this.scaledHeight));
        // The icon is drawn alone into maskedBitmap, so the cut below cannot touch the background
        // already on canvas.
        drawable.draw(canvas2);
        if (mask != null) {
            Paint paint = new Paint(1);
            // DST_OUT erases icon pixels where the mask is opaque and keeps them where the mask is
            // transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            // The mask is stretched to the full icon size without filtering, whatever its own
            // resolution.
            canvas2.drawBitmap(Bitmap.createScaledBitmap(mask, n, n2, false), 0f, 0f, paint);
        }
        Drawable maskedDrawable = new BitmapDrawable(context.getResources(), maskedBitmap);
        maskedDrawable.setBounds(0, 0, this.iconWidth, this.iconHeight);
        maskedDrawable.draw(canvas);
        // The overlay is drawn last so it sits above both the background and the masked icon.
        if (this.overlay != null) {
            this.overlay.draw(canvas);
        }
        return new IconBitmapDrawable(bitmap);
    }

    /**
     * Looks a drawable up by name in the pack's package; an unknown name gives identifier 0 and a
     * null result, and a missing resource is caught and also yields null.
     */
    public final Drawable loadDrawable(String string) {
        Drawable drawable = null;
        try {
            int n = this.resources.getIdentifier(string, "drawable", this.config.source.packageName);
            if (n != 0) {
                drawable = ResourcesCompat.getDrawable(this.resources, n, null);
            }
        }
        catch (Resources.NotFoundException notFoundException) {
        }
        // From Oreo on, adaptive icons are split into background and foreground and rebuilt as an
        // AdaptiveIconWrapper.
        if (AndroidVersions.isAtLeastOreo && drawable instanceof AdaptiveIconDrawable) {
            AdaptiveIconDrawable adaptive = (AdaptiveIconDrawable) drawable;
            return new AdaptiveIconWrapper(adaptive.getBackground(), adaptive.getForeground(), false, 4);
        }
        return drawable;
    }
}
