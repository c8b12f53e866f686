/*
 * Turns launcher activity icons, icon-pack entries and shortcut icons into square bitmaps of one
 * fixed pixel size. The public entry points first pick a source drawable: an icon pack, a pinned
 * entry, a dots placeholder or the system icon. Each path ends in toBitmap, which wraps adaptive
 * or legacy icons on Oreo and newer, draws them through drawToBitmap onto the single shared
 * Canvas, and adds the system profile badge when the icon belongs to another user. Shortcut
 * rendering can also lay the owning app's icon over the result as a small badge through
 * applyBadge. toBitmap holds the instance lock while it draws on the shared Canvas.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.UserHandle;

import dralalio.launcher.R;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class LauncherIconProvider implements IconProvider2 {
    public static final ProviderCompanion Companion = new ProviderCompanion(null);
    /**
     * Built on first access from ThemedIconPackages. renderIcon skips app-icon badging for
     * shortcuts from these packages.
     */
    public static final Lazy<Set<String>> THEMED_PACKAGES = LazyKt.lazy(ThemedIconPackages.INSTANCE);

    public static final class ProviderCompanion {
        public ProviderCompanion(DefaultConstructorMarker marker) {}
    }

    public final Context context;
    public final UserResolver userCache;
    public final IconShapeManager iconPackLookup;
    /**
     * Pixel edge length of every bitmap drawToBitmap creates. It is also passed to the scaler, the
     * shadow renderer and icon packs.
     */
    public final int density;
    /**
     * A display density bucket in dpi, not a pixel size. It is passed as the density argument when
     * system and resource icons are loaded.
     */
    public final int iconSize;
    public final PackageManager packageManager;
    public final IconScaler iconScaler;
    public final BlurShadowRenderer shadowRenderer;
    /**
     * One Canvas reused for every render. A bitmap is attached to it before drawing and detached
     * afterwards.
     */
    public final Canvas canvas;

    public LauncherIconProvider(Context context, UserResolver userCache,
                         IconShapeManager iconPackLookup, int density) {
        this.context = context;
        this.userCache = userCache;
        this.iconPackLookup = iconPackLookup;
        this.density = density;
        int size = 640;
        int[] densities = new int[]{120, 160, 213, 240, 320, 480, 640};
        // Smallest density bucket whose 48dp icon still covers the requested pixel size
        for (int i2 = 6; -1 < i2; i2--) {
            float dpi = densities[i2];
            float iconSize = (dpi * 48.0f) / 160;
            if (iconSize >= density) {
                size = densities[i2];
            }
        }
        this.iconSize = size;
        this.packageManager = context.getPackageManager();
        IconScaler iconScaler = new IconScaler(density);
        this.iconScaler = iconScaler;
        this.shadowRenderer = new BlurShadowRenderer(density);
        Canvas canvas = new Canvas();
        // Clears Paint.DITHER_FLAG and sets Paint.FILTER_BITMAP_FLAG for everything drawn on this
        // canvas, so scaled bitmaps are filtered.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(4, 2));
        this.canvas = canvas;
    }

    /**
     * Resolves a drawable in priority order: the entry's own source, then the fallback provider,
     * then the system icon. It returns null when none of them yields one.
     */
    @Override
    public synchronized IconBytes getActivityIcon(LauncherActivityInfo launcherActivityInfo, IconProvider iconProvider, IconPackEntry iconPackEntry, boolean isDynamic) {
        Drawable icon;
        Drawable drawable;
        boolean isLegacy = false;
        if (iconPackEntry instanceof DotsIconEntry) {
            DotsIconEntry dotsEntry = (DotsIconEntry) iconPackEntry;
            // Dots entries load from the cached pack of the entry's package. If that pack is
            // missing, the lookup falls through to the fallback provider below.
            IconProvider iconProvider2 = this.iconPackLookup.getCachedIconPack(dotsEntry.packageName);
            drawable = iconProvider2 != null ? iconProvider2.loadIcon(this.context, launcherActivityInfo, this.iconSize, this.density) : null;
        } else if (iconPackEntry instanceof PinnedItem) {
            drawable = ((PinnedItem) iconPackEntry).loadDrawable(this.iconPackLookup);
        } else if (iconPackEntry instanceof StringPair) {
            try {
                drawable = launcherActivityInfo.getIcon(this.iconSize);
            } catch (SecurityException | Resources.NotFoundException | IndexOutOfBoundsException e) {
                drawable = null;
            }
            // Unlike the other entry kinds, a failed system icon here ends the lookup without
            // trying the fallback provider.
            if (drawable == null) {
                return null;
            }
            // System icons are marked legacy so that toBitmap may frame them. They are framed only
            // when the caller also passes isDynamic.
            isLegacy = true;
        } else {
            drawable = null;
        }
        if (drawable == null) {
            drawable = iconProvider != null ? iconProvider.loadIcon(this.context, launcherActivityInfo, this.iconSize, this.density) : null;
            if (drawable == null) {
                try {
                    icon = launcherActivityInfo.getIcon(this.iconSize);
                } catch (SecurityException | Resources.NotFoundException | IndexOutOfBoundsException e) {
                    icon = null;
                }
                if (icon == null) {
                    return null;
                }
                drawable = icon;
                isLegacy = true;
            }
        }
        UserHandle user = launcherActivityInfo.getUser();
        boolean isDynamicIcon = isLegacy && isDynamic;
        // Reentrant, because the method already holds this lock.
        synchronized (this) {
            return new IconBytes(toBitmap(drawable, user, isDynamicIcon, true));
        }
    }

    /**
     * Builds a shortcut badge from the target activity's icon, or failing that from the package's
     * application icon. The input is returned unchanged when neither loads.
     */
    @Override
    public synchronized Drawable applyBadge(Drawable icon, ShortcutTarget key, String extraShortcutId, Analytics analytics) {
        Drawable badgeDrawable = null;
        if (extraShortcutId != null) {
            LauncherActivityInfo activity = analytics.resolveActivity(new LaunchTarget(key, extraShortcutId));
            if (activity != null) {
                try {
                    // Requests the icon at a density near 0.444 of the bucket, matching the badge
                    // fraction. For bucket 480 that is (int) 213.12 + 1 = 214.
                    badgeDrawable = activity.getIcon((int) (this.iconSize * 0.444f) + 1);
                } catch (SecurityException | Resources.NotFoundException | IndexOutOfBoundsException e) {
                }
            }
        }
        if (badgeDrawable == null) {
            String str = key.packageName;
            try {
                badgeDrawable = this.context.getPackageManager().getApplicationIcon(str);
            } catch (PackageManager.NameNotFoundException e2) {
            }
            if (badgeDrawable == null) return icon;
        }
        // The badge goes through badgeIcon, so it gets the same framing, scaling and user badge as
        // a full icon.
        return new BadgedDrawable(icon, badgeIcon(badgeDrawable, key.user, true), 0.444f);
    }

    @Override
    public synchronized IconBytes wrapIcon(Drawable icon, UserHandle user, boolean isLegacy, boolean forceScale) {
        return new IconBytes(toBitmap(icon, user, isLegacy, forceScale));
    }

    @Override
    public synchronized IconBitmapDrawable badgeIcon(Drawable icon, UserHandle user, boolean forceScale) {
        return new IconBitmapDrawable(toBitmap(icon, user, forceScale, true));
    }

    @Override
    public synchronized IconPackEntry resolveIcon(ShortcutIconRef item) {
        String packageName = item.key4;
        if (Intrinsics.areEqual(packageName, "")) {
            return new StringPair(item.badgeComponent, item.index);
        } else if (Intrinsics.areEqual(packageName, "~dots~")) {
            return new DotsIconEntry(item.badgeComponent, "~dots~", item.index);
        } else {
            String availableName = item.key2;
            if (availableName == null) return null;
            return new PinnedItem(packageName, availableName, item.badgeComponent, item.index);
        }
    }

    @Override
    public synchronized Bitmap renderIcon(Drawable baseDrawable, ShortcutEntity item, IconPackEntry target, IconProvider iconProvider, Analytics analytics, boolean wasShortcutUpdated) {
        Bitmap targetBitmap = target != null ? getBitmapForTarget(item, target, wasShortcutUpdated, baseDrawable) : null;
        if (targetBitmap != null) return targetBitmap;
        UserHandle userHandle = this.userCache.resolveUser(item.user);
        Drawable iconRef = iconProvider != null ? iconProvider.badgeIcon(this.context, item, baseDrawable, this.density) : null;
        // A provider icon with no pending update is final and is drawn unscaled and unframed.
        // Otherwise the provider icon only replaces the base drawable and still receives an app
        // badge.
        if (iconRef != null && !iconProvider.hasPendingUpdate()) {
            return toBitmap(iconRef, userHandle, false, true);
        }
        if (iconRef != null) baseDrawable = badgeIcon(iconRef, userHandle, false);
        String packageName = item.packageName;
        int shortcutType = item.type;
        // Shortcuts of types 1 and 3, and shortcuts from the themed-icon packages, keep the plain
        // icon without the app-icon badge.
        if (shortcutType != 3 && shortcutType != 1
                && !THEMED_PACKAGES.getValue().contains(packageName)) {
            baseDrawable = applyBadge(baseDrawable, new ShortcutTarget(packageName, userHandle), item.shortcutId, analytics);
        }
        // The process's own user is passed so that toBitmap adds no profile badge here. Any
        // profile badge comes from the earlier badgeIcon calls.
        return toBitmap(baseDrawable, android.os.Process.myUserHandle(), false, false);
    }

    /**
     * Draws the icon centered into a new density-by-density ARGB bitmap, fitting its aspect ratio
     * inside the square. A blurred shadow is added for the three wrapped icon types checked below.
     */
    public final Bitmap drawToBitmap(Drawable icon, boolean forceScale) {
        int it = icon.getIntrinsicHeight();
        float f = 1.0f;
        // A positive height gives the width-to-height aspect ratio. A non-positive height keeps
        // the ratio at 1.
        if (it > 0) {
            f = (float) icon.getIntrinsicWidth() / (float) it;
        }
        float scale = f;

        // These sizes are applied only to PaintDrawables. Every other drawable keeps its intrinsic
        // size and is fitted by the bounds set below.
        int bitmapWidth = this.density;
        if (scale < 1.0f) {
            bitmapWidth = (int) (bitmapWidth * scale);
        }

        int bitmapHeight = this.density;
        if (scale > 1.0f) {
            bitmapHeight = (int) (bitmapHeight / scale);
        }

        if (icon instanceof PaintDrawable) {
            PaintDrawable paintDrawable = (PaintDrawable) icon;
            paintDrawable.setIntrinsicWidth(bitmapWidth);
            paintDrawable.setIntrinsicHeight(bitmapHeight);
        } else if (icon instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) icon;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Bitmaps without density information are retargeted to the display density, so the
            // drawable reports its size at screen scale.
            if (bitmap != null && bitmap.getDensity() == android.graphics.Bitmap.DENSITY_NONE) {
                Resources resources = this.context.getResources();
                bitmapDrawable.setTargetDensity(resources.getDisplayMetrics());
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(this.density, this.density, Bitmap.Config.ARGB_8888);
        this.canvas.setBitmap(bitmap);
        float scale2 = forceScale ? this.iconScaler.scaleFor(icon) : 1f;
        // Optional shrink from the scaler, pivoting on the center so the icon stays centered.
        this.canvas.scale(scale2, scale2, this.density / 2, this.density / 2);

        int canvasWidth = this.canvas.getWidth();
        int canvasHeight = this.canvas.getHeight();
        if (Float.compare(scale, 1f) == 0f) {
            icon.setBounds(0, 0, canvasWidth, canvasHeight);
        } else if (scale > 1f) {
            float newHeight = canvasHeight / scale;
            int top = (int) ((canvasHeight - newHeight) / 2f);
            icon.setBounds(0, top, canvasWidth, (int) newHeight + top);
        } else if (scale < 1f) {
            float newWidth = canvasWidth * scale;
            int left = (int) ((canvasWidth - newWidth) / 2f);
            icon.setBounds(left, 0, (int) newWidth + left, canvasHeight);
        }
        icon.draw(this.canvas);
        this.canvas.setBitmap(null);
        if ((icon instanceof AdaptiveIconWrapper)
                || (icon instanceof BorderedIconDrawable) || (icon instanceof PlaceholderIcons)) {
            this.canvas.setBitmap(bitmap);
            BlurShadowRenderer renderer = this.shadowRenderer;
            // The shadow is computed from a copy of the rendered icon and drawn back into the
            // original bitmap. The renderer's lock covers its shared blur filter.
            Bitmap copy = Bitmap.createBitmap(bitmap);
            synchronized (renderer) {
                renderer.drawBlurredShadow(copy, renderer.blurFilter, 30, 61, this.canvas);
            }
            this.canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * Normalizes the drawable and renders it under the instance lock. It then adds the badge for a
     * user other than the current one, outside that lock.
     */
    public final Bitmap toBitmap(Drawable icon, UserHandle user, boolean isLegacy, boolean forceScale) {
        Bitmap bitmap;
        synchronized (this) {
            AndroidVersions versions = AndroidVersions.instance;
            if (AndroidVersions.isAtLeastOreo) {
                // Adaptive icons are rebuilt from their background and foreground layers into the
                // wrapper, whatever isLegacy says.
                if (icon instanceof AdaptiveIconDrawable) {
                    icon = new AdaptiveIconWrapper(
                            ((AdaptiveIconDrawable) icon).getBackground(),
                            ((AdaptiveIconDrawable) icon).getForeground(), false, 4);
                } else if (!(icon instanceof BorderedIconDrawable) && !(icon instanceof AdaptiveIconWrapper) && isLegacy) {
                    float f = forceScale ? this.iconScaler.scaleFor(icon) : 1f;
                    Context context = this.context;
                    int white = ContextCompat.getColor(context, R.color.white);
                    icon = new BorderedIconDrawable(context, icon, 0, white, 0.7222222f * f, 4);
                }
            }
            bitmap = drawToBitmap(icon, forceScale);
        }
        // Only icons for another user get the system profile badge. A null user or the current
        // user skips this step.
        if (user != null && !android.os.Process.myUserHandle().equals(user)) {
            Drawable result = this.packageManager.getUserBadgedIcon(new IconBitmapDrawable(bitmap), user);
            // The badged result may be the wrapper's own bitmap drawable or a plain
            // BitmapDrawable. Anything else is redrawn at its intrinsic size, or at 1x1 when that
            // size is not positive.
            if (result instanceof IconBitmapDrawable) {
                bitmap = ((IconBitmapDrawable) result).bitmap;
            } else if (!(result instanceof BitmapDrawable)
                    || (bitmap = ((BitmapDrawable) result).getBitmap()) == null) {
                if (result.getIntrinsicWidth() > 0 && result.getIntrinsicHeight() > 0) {
                    bitmap = Bitmap.createBitmap(result.getIntrinsicWidth(),
                            result.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                result.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                result.draw(canvas);
            }
        }
        return bitmap;
    }

    @Override
    public synchronized Drawable loadShortcutIcon(Intent.ShortcutIconResource iconRef) {
        try {
            Resources res = this.packageManager.getResourcesForApplication(iconRef.packageName);
            int resId = res.getIdentifier(iconRef.resourceName, null, null);
            if (resId != 0) {
                return res.getDrawableForDensity(resId, this.iconSize, null);
            }
        } catch (Exception e) {
            ErrorLogger.logExceptionWithoutContext(e, null, 1);
        }
        return null;
    }

    /**
     * Renders an explicit icon target. Pinned entries load from the pack, system entries reuse the
     * base drawable's pixels, and dots entries draw a tinted placeholder. Any other kind throws.
     */
    public final Bitmap getBitmapForTarget(ShortcutEntity item, IconPackEntry target, boolean isDynamicIcon, Drawable baseDrawable) {
        if (!(target instanceof DotsIconEntry)) {
            if (target instanceof PinnedItem) {
                baseDrawable = ((PinnedItem) target).loadDrawable(this.iconPackLookup);
                if (baseDrawable == null) return null;
                return toBitmap(baseDrawable, this.userCache.resolveUser(item.user),
                        (target instanceof StringPair) && isDynamicIcon, true);
            } else if (!(target instanceof StringPair)) {
                throw new NoWhenBranchMatchedException();
            }
            Bitmap bitmap;
            // The system-icon case returns the existing bitmap without resizing, framing or user
            // badging. Only drawables without a bitmap are drawn at their intrinsic size, or at
            // 1x1.
            if (baseDrawable instanceof IconBitmapDrawable) {
                bitmap = ((IconBitmapDrawable) baseDrawable).bitmap;
            } else {
                if (baseDrawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) baseDrawable).getBitmap();
                    if (bitmap != null) {
                        return bitmap;
                    }
                }

                if (baseDrawable.getIntrinsicWidth() > 0 &&
                        baseDrawable.getIntrinsicHeight() > 0) {
                    bitmap = Bitmap.createBitmap(baseDrawable.getIntrinsicWidth(),
                            baseDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                baseDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                baseDrawable.draw(canvas);
            }
            return bitmap;
        }
        // Dots entries must carry the ~dots~ package, as resolveIcon creates them.
        if (!Intrinsics.areEqual(target.getPackageName(), "~dots~")) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Context context = this.context;
        Integer baseDrawable2 = item.originalIconColor;
        // A stored color of 0 counts as unset and falls back to grey_600.
        if (baseDrawable2 == 0) {
            baseDrawable2 = null;
        }
        int color = baseDrawable2 != null ? baseDrawable2
                : ContextCompat.getColor(context, R.color.grey_600);
        // A fixed ARGB overlay is composited over the chosen color before the placeholder is
        // built.
        baseDrawable = new PlaceholderIcons(ColorUtils.compositeColors(1426063359, color));
        return toBitmap(baseDrawable, this.userCache.resolveUser(item.user),
                (target instanceof StringPair) && isDynamicIcon, true);
    }
}
