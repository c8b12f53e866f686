/*
 * Supplies launcher icons from an icon pack: a map from component-name strings to drawable names
 * is resolved against the pack's Resources, and the drawable found replaces the system icon. When
 * no override resolves, the system icon goes through a lazily created BadgedIconRenderer that is
 * cached in iconCache and shared by loadIcon, badgeIcon and applyIconMask. A ":FOLDER" entry in
 * the same map supplies the folder icon and drives isAvailable and the widget case of
 * shouldShowApp.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;
import androidx.core.content.res.ResourcesCompat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.util.Map;

public class AppLabelResolver implements IconProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * Null until the first rendererFor call, which fills it; every later call reuses it.
     */
    public BadgedIconRenderer iconCache;
    public final FilterConfig iconLoaderFactory;
    /**
     * Keys are component names in ComponentName.toString() form, "ComponentInfo{package/class}",
     * plus the ":FOLDER" key; values are drawable resource names looked up in resourceHolder.
     */
    public final Map<String, String> iconOverrides;
    public final String packageName;
    public final IconPackResources resourceHolder;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public AppLabelResolver(Map<String, String> map, IconPackResources resourceHolder, FilterConfig iconLoaderFactory) {
        this.iconOverrides = map;
        this.resourceHolder = resourceHolder;
        this.iconLoaderFactory = iconLoaderFactory;
        this.packageName = resourceHolder.packageName;
    }

    // Parses "ComponentInfo{package/class}"; 14 is the length of the "ComponentInfo{" prefix.
    public final ComponentName parseComponentName(String str) {
        if (!str.startsWith("ComponentInfo{") || !str.endsWith("}")) {
            return null;
        }
        // For "ComponentInfo{com.a/com.a.Main}" the search starts just after the prefix and finds
        // the slash at 19. That yields package "com.a" and class "com.a.Main", with the closing
        // brace dropped by length() - 1.
        int slashIndex = str.indexOf('/', 14);
        if (slashIndex < 0) {
            return null;
        }
        String substring = str.substring(14, slashIndex);
        String substring2 = str.substring(slashIndex + 1, str.length() - 1);
        return new ComponentName(substring, substring2);
    }

    @Override
    public boolean shouldShowApp(LauncherItem targetSearchResult) {
        // Apps show only when the map holds an override for their exact component, and widget-type
        // shortcuts only when a folder override exists; everything else is hidden.
        boolean isAppItem = targetSearchResult instanceof AppShortcut;
        if (isAppItem) {
            String override = getOverride(((AppShortcut) targetSearchResult).packageTarget.component);
            if (override == null) {
                return false;
            }
            return true;
        }
        if (targetSearchResult instanceof ShortcutItem) {
            ShortcutItem shortcutItem = (ShortcutItem) targetSearchResult;
            if (shortcutItem.isWidgetType()) {
                String folderIcon = this.iconOverrides.get(":FOLDER");
                if (folderIcon != null) {
                    return true;
                }
            }
        }
        return false;
    }

    // The folder icon override is stored under the ":FOLDER" key.
    @Override
    public boolean isAvailable() {
        String str = this.iconOverrides.get(":FOLDER");
        if (str != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingUpdate() {
        // Reports true on every call, whatever the overrides hold.
        return true;
    }

    @Override
    public android.graphics.drawable.Drawable loadIcon(Context context, LauncherActivityInfo launcherActivityInfo, int density, int iconSize) {
        Drawable loadDrawable;
        String override = getOverride(launcherActivityInfo.getComponentName());
        Drawable drawable = null;
        if (override != null) {
            IconPackResources resourceHolder = this.resourceHolder;
            int resId = 0;
            // Empty names and names starting with a digit skip the lookup and leave resId at 0, so
            // no drawable is loaded; getIdentifier also returns 0 for unknown names, and any
            // exception it throws is ignored with the same effect.
            if (override.length() != 0 && !Character.isDigit(StringsKt.first(override))) {
                try {
                    resId = resourceHolder.resources.getIdentifier(override, "drawable", resourceHolder.packageName);
                } catch (Exception ignored) {
                }
            }
            if (resId != 0) {
                Resources resources = resourceHolder.resources;
                // A missing resource yields null quietly; any other failure is logged before
                // falling back to null.
                try {
                    loadDrawable = ResourcesCompat.getDrawable(resources, resId, null);
                } catch (Resources.NotFoundException e) {
                    loadDrawable = null;
                } catch (Exception e) {
                    ErrorLogger.logExceptionWithoutContext(e);
                    loadDrawable = null;
                }
            } else {
                loadDrawable = null;
            }
            drawable = loadDrawable;
        }
        if (drawable != null) {
            return drawable;
        }
        // Without an override drawable the system icon is rendered instead; an empty renderer
        // returns null here rather than the plain system icon.
        BadgedIconRenderer rendererFor = rendererFor(iconSize);
        if (rendererFor.empty) {
            return null;
        }
        Drawable drawable2 = null;
        // Failures to load the system icon at this density are swallowed and end in a null result.
        try {
            drawable2 = launcherActivityInfo.getIcon(density);
        } catch (IndexOutOfBoundsException e) {
        } catch (Resources.NotFoundException e) {
        } catch (SecurityException e) {
        }
        if (drawable2 == null) {
            return null;
        }
        // Component and user are passed together as the key for rendering.
        return rendererFor.renderBadged(context, drawable2, new LaunchTarget(launcherActivityInfo.getComponentName(), launcherActivityInfo.getUser()));
    }

    @Override
    public Drawable badgeIcon(Context context, ShortcutEntity item, Drawable drawable, int iconSize) {
        int resId = 0;
        boolean isFolder = true;
        // Only items of type 3 take this path. It uses the ":FOLDER" override and returns null
        // when that is absent or cannot be resolved, and it never falls back to the passed
        // drawable.
        if (item.type != 3) {
            isFolder = false;
        }
        if (isFolder) {
            String str = this.iconOverrides.get(":FOLDER");
            Drawable drawable2 = null;
            if (str == null) {
                return null;
            }
            IconPackResources resourceHolder = this.resourceHolder;
            if (str.length() != 0 && !Character.isDigit(StringsKt.first(str))) {
                try {
                    resId = resourceHolder.resources.getIdentifier(str, "drawable", resourceHolder.packageName);
                } catch (Exception ignored) {
                }
            }
            if (resId != 0) {
                Resources resources = resourceHolder.resources;
                try {
                    drawable2 = ResourcesCompat.getDrawable(resources, resId, null);
                } catch (Resources.NotFoundException ignored) {
                } catch (Exception e) {
                    ErrorLogger.logExceptionWithoutContext(e);
                }
            }
            return drawable2;
        }
        // Every other item is rendered through the shared renderer, keyed by package, class and
        // user.
        return rendererFor(iconSize).renderBadged(context, drawable, new ComponentUserKey(item.packageName, item.className, item.user));
    }

    /**
     * Synchronized so that concurrent first calls create a single renderer. The size only matters
     * on the first call: once iconCache is set, later calls get it whatever size they pass, so a
     * call with 48 after one with 96 still gets the 96 renderer.
     */
    public final synchronized BadgedIconRenderer rendererFor(int i) {
        BadgedIconRenderer badgedIconRenderer = this.iconCache;
        if (badgedIconRenderer != null) {
            return badgedIconRenderer;
        }
        BadgedIconRenderer badgedIconRenderer2 = new BadgedIconRenderer(this.iconLoaderFactory, i);
        this.iconCache = badgedIconRenderer2;
        return badgedIconRenderer2;
    }

    @Override
    public Drawable applyIconMask(Context context, Drawable drawable, Object obj, int i) {
        return rendererFor(i).renderBadged(context, drawable, obj);
    }

    /**
     * ComponentName.toString() gives the same "ComponentInfo{package/class}" form that
     * parseComponentName reads; the result is null when no override exists.
     */
    public final String getOverride(ComponentName componentName) {
        String key = componentName.toString();
        String str = this.iconOverrides.get(key);
        return str;
    }
}
