/*
 * Builds ShortcutEntity rows from three sources: Sesame shortcuts, system deep shortcuts and
 * legacy install-shortcut intents. Each static builder fills in labels, intents and flags, and
 * looks up the id of a matching app row through resolveShortcutId. It then passes the entity to
 * resolveDrawable or loadIconFor. Both end in applyIcon, which stores an encoded unbadged icon and
 * its tint, then calls renderIcon to write the final icon bytes. renderIcon, attachIconBitmap and
 * copyShortcutFields also work on existing entities, to re-render icons or to carry user-set
 * fields into a refreshed deep shortcut.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.os.UserHandle;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.util.EntityException;
import dralalio.launcher.util.SwitchCaseException;

import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import ninja.sesame.lib.bridge.v1.SesameShortcut;
import ninja.sesame.lib.bridge.v1.ShortcutAction;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds its collaborators for its whole life, and every builder and icon method reads them; the
 * only state it derives itself is hasPinnedShortcuts.
 */
public final class ShortcutConverter {
    public static final Factory Companion = new Factory(null);
    public final Context context;
    public final SharedPreferences preferences;
    public final Database database;
    public final AppConfig environment;
    public final IconShapeManager launcherSettings;
    public final LabelFormatter labelFormatter;
    public final IconLoader iconLoader;
    public final Analytics analytics;
    public final IconPacks iconPacks;
    /**
     * Copied once from the reshape-non-adaptive-icons setting when the object is built. applyIcon
     * passes this copy to badgeIcon, while renderIcon reads the setting afresh, so a later change
     * to the setting reaches only renderIcon.
     */
    public final boolean hasPinnedShortcuts;

    public ShortcutConverter(Context context, SharedPreferences sharedPreferences, Database database, AppConfig appConfig, IconShapeManager iconShapeManager, LabelFormatter imageLoader, IconLoader iconLoader, Analytics analytics, IconPacks iconPacks) {
        this.context = context;
        this.preferences = sharedPreferences;
        this.database = database;
        this.environment = appConfig;
        this.launcherSettings = iconShapeManager;
        this.labelFormatter = imageLoader;
        this.iconLoader = iconLoader;
        this.analytics = analytics;
        this.iconPacks = iconPacks;
        this.hasPinnedShortcuts = iconShapeManager.isReshapeNonAdaptiveIcons();
    }

    /**
     * mask follows a default-argument scheme: when bit 8 is set, the given id is ignored and 0 is
     * used. Shortcuts of type "appComponent" are rejected with EntityException before any other
     * work.
     */
    public static ShortcutEntity fromSesameShortcut(ShortcutConverter converter, SesameShortcut sesameShortcut, LaunchTarget launchTarget, ShortcutAction shortcutAction, int id, int mask) {
        int entityId = (mask & 8) != 0 ? 0 : id;
        String type = sesameShortcut.type;
        if (Intrinsics.areEqual(type, "appComponent")) {
            throw new EntityException("Shortcut is an app");
        }
        String str = sesameShortcut.packageName;
        String str2 = sesameShortcut.componentName;
        ComponentName componentName;
        String className;
        // A null component string, or one that ComponentName cannot unflatten, leaves className
        // null, and the id lookup then matches by package alone.
        if (str2 != null && (componentName = ComponentName.unflattenFromString(str2)) != null) {
            className = componentName.getClassName();
        } else {
            className = null;
        }
        // Mask 8 makes the user serial default to the current user, so the 0L is ignored; the
        // target, package and class are used as given.
        int shortcutId = resolveShortcutIdWithDefaults(converter, launchTarget, str, className, 0L, 8);
        boolean isSearchType = Intrinsics.areEqual(type, "quickSearch") || Intrinsics.areEqual(type, "tempDeepLink") || Intrinsics.areEqual(type, "suggestion");
        String label = sesameShortcut.plainLabel;
        // Search-like shortcuts get their first letter capitalised
        if (isSearchType && label.length() > 0) {
            char charAt = label.charAt(0);
            if (Character.isLowerCase(charAt)) {
                // Capitalises a lowercase first letter. A single-character upper case that equals
                // the root-locale upper case is replaced by the title-case form. A multi-character
                // result keeps its first letter and lowercases the rest, except for the one code
                // point tested below. For example, "ß" uppercases to "SS" and becomes "Ss", so
                // "ßtest" turns into "Sstest".
                String result = String.valueOf(charAt).toUpperCase(Locale.getDefault());
                if (result.length() <= 1) {
                    if (Intrinsics.areEqual(result, String.valueOf(charAt).toUpperCase(Locale.ROOT))) {
                        result = String.valueOf(Character.toTitleCase(charAt));
                    }
                } else if (charAt != 329) {
                    String substring = result.substring(1);
                    result = result.substring(0, 1) + substring.toLowerCase(Locale.ROOT);
                }
                label = new StringBuilder().append(result).append(label.substring(1)).toString();
            } else {
                // A first character that is not lowercase is kept as it is, so the label text does
                // not change.
                label = String.valueOf(charAt) + label.substring(1);
            }
        }
        String packageName = str == null ? "" : str;
        long userSerial = converter.environment.getMySerialNumber();
        String formattedLabel = converter.labelFormatter.format(label, false);
        String intentUri = shortcutAction.intent.toUri(0);
        Uri iconUri = sesameShortcut.iconUri;
        String iconUriText = iconUri != null ? iconUri.toString() : null;
        String entityType = sesameShortcut.type;
        // Bit 2 is always set, so renderIcon produces a stored icon for these entities. Bit 256
        // marks the search-like types, and resolveDrawable reads it to pick the search glyph. A
        // "quickSearch" shortcut gets 258; any other type gets 2.
        int flags = (isSearchType ? 256 : 0) | 2;
        long timestamp = System.currentTimeMillis();
        ShortcutEntity shortcutEntity = new ShortcutEntity(entityId, packageName, className, userSerial, entityType, intentUri, "", label, null, formattedLabel, flags, null, timestamp, 2, shortcutId, shortcutId, 0, iconUriText, null, 0, null);
        // resolveDrawable rejects entities of type 0. It chooses a drawable for this entity and
        // stores the icon through applyIcon.
        converter.resolveDrawable(shortcutEntity);
        return shortcutEntity;
    }

    /**
     * Bit 8 of mask discards id in favour of 0. When lookUpId is false the database is not queried
     * and the shortcut id stays 0.
     */
    public static ShortcutEntity fromShortcutInfo(ShortcutConverter converter, DeepShortcut shortcutInfo, boolean lookUpId, LaunchTarget launchTarget, int id, int mask) {
        int entityId = (mask & 8) != 0 ? 0 : id;
        // The user serial comes from the shortcut's own user rather than the current user, so
        // shortcuts of other profiles keep their owner.
        long userSerial = converter.environment.getSerialNumber(shortcutInfo.getUser());
        CharSequence longLabelText = shortcutInfo.getLongLabel();
        String longLabel;
        if (longLabelText != null) {
            longLabel = longLabelText.toString();
        } else {
            longLabel = null;
        }
        String shortLabel = Objects.toString(shortcutInfo.getShortLabel(), null);
        String packageName = shortcutInfo.getPackageName();
        ComponentName component = shortcutInfo.getComponent();
        String className;
        if (component != null) {
            className = component.getClassName();
        } else {
            className = null;
        }
        int shortcutId;
        if (lookUpId) {
            shortcutId = converter.resolveShortcutId(null, packageName, className, userSerial);
        } else {
            shortcutId = 0;
        }
        String type = shortcutInfo.getType();
        String formattedLabel = converter.labelFormatter.format(shortLabel, false);
        // The long label is kept only when it differs from the short label. Two equal labels, or
        // two null labels, store null.
        String distinctLongLabel = !Intrinsics.areEqual(shortLabel, longLabel) ? longLabel : null;
        // Bit values: 2 pinned, 8 disabled, 16 from the manifest, 4 dynamic, 32 legacy. The store
        // keeps the pinned rows (flags & 2) in memory and an app's pop-up lists its manifest and
        // dynamic rows (flags & 20). For example, a pinned dynamic enabled shortcut gives 2 | 4 = 6.
        int flags = (shortcutInfo.isDynamic() ? 4 : 0) | (shortcutInfo.isEnabled() ? 0 : 8) | (shortcutInfo.isDeclaredInManifest() ? 16 : 0) | (shortcutInfo.isPinned() ? 2 : 0) | (shortcutInfo.isPinnedByApp() ? 32 : 0);
        int shortcutType = shortcutInfo.getShortcutType();
        Set<String> categories = shortcutInfo.getCategories();
        // Categories are joined with newlines, with no limit (-1), and each one is passed through
        // CategoryFormatter. An empty set stores "".
        String categoriesText = categories.isEmpty() ? "" : CollectionsKt.joinToString(categories, "\n", "", "", -1, "...", CategoryFormatter.INSTANCE);
        Intent[] intents = shortcutInfo.getIntents();
        // Each intent is converted through IntentUriCheck and joined with newlines; an empty array
        // stores "".
        String intentsText = intents.length == 0 ? "" : ArraysKt.joinToString(intents, "\n", "", "", -1, "...", IntentUriCheck.INSTANCE);
        // Unlike the other two builders, which stamp the current time, this keeps the shortcut's
        // own timestamp.
        long timestamp = shortcutInfo.getTimestamp();
        ShortcutEntity entity = new ShortcutEntity(entityId, packageName, className, userSerial, type, intentsText, categoriesText, shortLabel, null, formattedLabel, flags, null, timestamp, 0, shortcutId, shortcutId, 0, null, distinctLongLabel, shortcutType, null);
        // loadIconFor requires type 0 and loads the icon straight from the shortcut at the largest
        // configured size bucket.
        converter.loadIconFor(entity, shortcutInfo);
        return entity;
    }

    /**
     * Here bit 2 of mask, not bit 8, resets id to 0. The three extra checks reject a present extra
     * of the wrong class, so the casts further down cannot fail.
     */
    public static ShortcutEntity fromLegacyIntent(ShortcutConverter converter, Intent data, int id, int mask) {
        int entityId = (mask & 2) != 0 ? 0 : id;
        // Missing extras are accepted, extras of the wrong type are not
        Parcelable launchExtra = data.getParcelableExtra("android.intent.extra.shortcut.INTENT");
        if (launchExtra != null && !Intent.class.isInstance(launchExtra)) {
            throw new EntityException("shortcut intent invalid");
        }
        Parcelable iconResourceExtra = data.getParcelableExtra("android.intent.extra.shortcut.ICON_RESOURCE");
        if (iconResourceExtra != null && !Intent.ShortcutIconResource.class.isInstance(iconResourceExtra)) {
            throw new EntityException("shortcut intent invalid");
        }
        Parcelable iconExtra = data.getParcelableExtra("android.intent.extra.shortcut.ICON");
        if (iconExtra != null && !Bitmap.class.isInstance(iconExtra)) {
            throw new EntityException("shortcut intent invalid");
        }
        // A missing launch intent is still fatal here, even though the type check above allowed it
        // to be absent.
        Intent intent = (Intent) data.getParcelableExtra("android.intent.extra.shortcut.INTENT");
        if (intent == null) {
            throw new EntityException("launch intent null");
        }
        ComponentName component = intent.getComponent();
        String packageName;
        // The component's package wins; without one, the intent's explicit package is used, and
        // that may be null.
        if (component == null || (packageName = component.getPackageName()) == null) {
            packageName = intent.getPackage();
        }
        Parcelable bitmapExtra = data.getParcelableExtra("android.intent.extra.shortcut.ICON");
        Drawable drawable;
        String str;
        // A bitmap extra is preferred over an icon resource. Only the resource path records a
        // resource name, which later lets resolveDrawable reload the icon through the icon pack.
        if (bitmapExtra instanceof Bitmap) {
            drawable = new IconBitmapDrawable((Bitmap) bitmapExtra);
            str = null;
        } else {
            Parcelable resourceExtra = data.getParcelableExtra("android.intent.extra.shortcut.ICON_RESOURCE");
            if (resourceExtra instanceof Intent.ShortcutIconResource) {
                Intent.ShortcutIconResource shortcutIconResource = (Intent.ShortcutIconResource) resourceExtra;
                str = shortcutIconResource.resourceName;
                drawable = converter.iconPackAccess().loadShortcutIcon(shortcutIconResource);
            } else {
                drawable = null;
                str = null;
            }
        }
        IconBytes iconBytes;
        if (drawable != null) {
            Bitmap bitmap;
            // The icon is turned into a Bitmap for encoding: the bitmap is taken directly from
            // either drawable class when one is available; any other drawable is drawn onto a new
            // canvas.
            if (drawable instanceof IconBitmapDrawable) {
                bitmap = ((IconBitmapDrawable) drawable).bitmap;
            } else if (!(drawable instanceof BitmapDrawable) || (bitmap = ((BitmapDrawable) drawable).getBitmap()) == null) {
                // A drawable without a positive intrinsic size, such as a plain color, is drawn
                // into a 1x1 bitmap so that createBitmap does not get a zero size.
                if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                    bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
            iconBytes = new IconBytes(bitmap);
        } else {
            iconBytes = null;
        }
        long userSerial = converter.environment.getMySerialNumber();
        // The label is checked only after the icon has been converted, so a nameless shortcut
        // still does that work before it is rejected.
        String shortcutName = data.getStringExtra("android.intent.extra.shortcut.NAME");
        if (shortcutName == null) {
            throw new EntityException("shortcut doesn't have a label");
        }
        // Mask 12 defaults both the component and the user serial, so only the package (and a null
        // target) are used; the 0L is ignored.
        int shortcutId = resolveShortcutIdWithDefaults(converter, null, packageName, null, 0L, 12);
        // The flag is added before serialising, so the stored URI carries it whenever the shortcut
        // is launched.
        intent.addFlags(268435456);
        String intentUri;
        String entityPackage;
        // A failure to serialise the intent is reported as EntityException rather than escaping as
        // a raw exception.
        try {
            intentUri = intent.toUri(0);
            entityPackage = packageName == null ? "" : packageName;
        } catch (Exception e) {
            throw new EntityException("shortcut intent couldn't be serialized.");
        }
        String formatLabel = converter.labelFormatter.format(shortcutName, false);
        byte[] bArr = iconBytes != null ? iconBytes.bytes : null;
        long timestamp = System.currentTimeMillis();
        // Flags value 2 makes renderIcon render and store an icon for legacy shortcuts.
        ShortcutEntity shortcutEntity = new ShortcutEntity(entityId, entityPackage, null, userSerial, "", intentUri, "", shortcutName, null, formatLabel, 2, bArr, timestamp, 1, shortcutId, shortcutId, 0, str, null, 0, null);
        converter.resolveDrawable(shortcutEntity);
        return shortcutEntity;
    }

    /**
     * Each set bit of i replaces one argument with its default: 1 gives a null target, 2 a null
     * package, 4 a null component, and 8 the current user's serial. For example, i = 12 keeps the
     * target and the package but defaults the component and the serial.
     */
    public static int resolveShortcutIdWithDefaults(ShortcutConverter shortcutConverter, LaunchTarget launchTarget, String str, String str2, long j, int i) {
        return shortcutConverter.resolveShortcutId((i & 1) != 0 ? null : launchTarget, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : str2, (i & 8) != 0 ? shortcutConverter.environment.getMySerialNumber() : j);
    }

    /**
     * With bit 2 of i set, the drawable argument is ignored and the icon is decoded from
     * iconNotBadged. Missing or undecodable bytes give null, and renderIcon then clears the icon
     * of a flagged entity.
     */
    public static void attachIconBitmap(ShortcutConverter shortcutConverter, ShortcutEntity shortcutEntity, Drawable drawable, int i) {
        Drawable icon = drawable;
        if ((i & 2) != 0) {
            icon = null;
            byte[] bArr = shortcutEntity.iconNotBadged;
            if (bArr != null) {
                Bitmap decodeByteArray = null;
                try {
                    decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, null);
                } catch (IllegalArgumentException ignored) {
                }
                if (decodeByteArray != null) {
                    icon = new IconBitmapDrawable(decodeByteArray);
                }
            }
        }
        shortcutConverter.renderIcon(shortcutEntity, icon);
    }

    /**
     * Returns the first match, or 0 when nothing matches. The launch target is tried first, using
     * its own user's serial; then package plus component; then the first id listed for the
     * package. A null package skips both of the later steps.
     */
    public final int resolveShortcutId(LaunchTarget launchTarget, String packageName, String componentName, long userSerial) {
        PurchaseDao saveIndex = database.getSaveIndex();
        if (launchTarget != null) {
            Number saveLine = saveIndex.findIdByOrder(launchTarget.getPackageName(), launchTarget.getClassName(), environment.getSerialNumber(launchTarget.user));
            if (saveLine != null) {
                return saveLine.intValue();
            }
        }
        if (packageName == null) {
            return 0;
        }
        if (componentName != null) {
            Number saveLine2 = saveIndex.findIdByOrder(packageName, componentName, userSerial);
            if (saveLine2 != null) {
                return saveLine2.intValue();
            }
        }
        // With no component, or no exact component match, any row of the same package and user is
        // accepted.
        int[] iArr = saveIndex.findIds(packageName, userSerial);
        Integer valueOf;
        if (iArr.length == 0) {
            valueOf = null;
        } else {
            valueOf = iArr[0];
        }
        return valueOf != null ? valueOf.intValue() : 0;
    }

    /**
     * Only entities with flag bit 2 get a rendered icon; all others, and a flagged entity given a
     * null drawable, have their icon and color cleared.
     */
    public final void renderIcon(ShortcutEntity shortcutEntity, Drawable drawable2) {
        IconPackEntry entry = null;
        if ((shortcutEntity.flags & 2) == 2) {
            if (drawable2 == null) {
                shortcutEntity.icon = null;
                shortcutEntity.iconColor = 0;
                return;
            }
            Long iconId = shortcutEntity.customIconId;
            if (iconId != null) {
                ShortcutIconRef iconRef = iconPacks.resolveIcon(iconId);
                // If the custom icon id or its icon-pack entry cannot be resolved, the method
                // returns early and the entity keeps whatever icon it already had.
                if (iconRef == null) {
                    return;
                }
                entry = iconPackAccess().resolveIcon(iconRef);
                if (entry == null) {
                    return;
                }
            }
            // IconBytes encodes the rendered bitmap; its bytes and tint color become the entity's
            // stored icon.
            Bitmap bitmap = iconPackAccess().renderIcon(drawable2, shortcutEntity, entry, launcherSettings.getCurrentIconPackBitmapSource(), analytics, launcherSettings.isReshapeNonAdaptiveIcons());
            IconBytes render = new IconBytes(bitmap);
            shortcutEntity.icon = render.bytes;
            shortcutEntity.iconColor = render.tintColor;
            return;
        }
        shortcutEntity.icon = null;
        shortcutEntity.iconColor = 0;
    }

    /**
     * Only deep shortcuts, type 0, may come here; resolveDrawable handles every other type.
     */
    public final void loadIconFor(ShortcutEntity shortcutEntity, DeepShortcut shortcutInfo) {
        if (shortcutEntity.type != 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        applyIcon(shortcutEntity, shortcutInfo.loadIcon(launcherSettings.getMaxIconSizeBucket()));
    }

    /**
     * Accepts types 1, 2 and 3 and throws for type 0 and for any unknown type. The drawable it
     * picks may be null, in which case applyIcon substitutes the link glyph.
     */
    public final void resolveDrawable(ShortcutEntity shortcutEntity) {
        int shortcutType = shortcutEntity.type;
        if (shortcutType == 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (shortcutType == 0) {
            throw new IllegalArgumentException("This method cannot be used to get an up-to-date nougat shortcut");
        }
        Drawable drawable;
        if (shortcutType == 1) {
            // Legacy install shortcut: icon resource first, stored bitmap as fallback
            if (shortcutEntity.iconRes != null) {
                Intent.ShortcutIconResource resource = new Intent.ShortcutIconResource();
                resource.packageName = shortcutEntity.packageName;
                resource.resourceName = shortcutEntity.iconRes;
                drawable = iconPackAccess().loadShortcutIcon(resource);
            } else {
                drawable = null;
            }
            // An icon resource that cannot be loaded falls back to the stored bytes. Bytes that
            // fail to decode leave the drawable null.
            if (drawable == null) {
                IconBitmapDrawable iconBitmapDrawable = null;
                byte[] bArr = shortcutEntity.originalIcon;
                if (bArr != null) {
                    Bitmap image = null;
                    try {
                        image = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, null);
                    } catch (IllegalArgumentException ignored) {
                    }
                    if (image != null) {
                        iconBitmapDrawable = new IconBitmapDrawable(image);
                    }
                }
                drawable = iconBitmapDrawable;
            }
        } else if (shortcutType == 2) {
            // Sesame shortcut
            String packageName = shortcutEntity.packageName;
            // The search flag set by fromSesameShortcut takes priority over any action or icon
            // URI.
            if ((shortcutEntity.flags & 256) == 256) {
                Drawable drawable4 = ContextCompat.getDrawable(context, R.drawable.ic_search_24dp);
                drawable = iconLoader.tintIcon(drawable4, packageName);
            } else {
                String action = shortcutEntity.shortcutId;
                // An empty shortcutId, or the value "open", counts as a plain open action, and the
                // icon then comes from the stored icon URI and the label.
                if (action.length() > 0 && !Intrinsics.areEqual(action, "open")) {
                    drawable = iconLoader.loadActionIcon(shortcutEntity.shortcutId, packageName);
                } else {
                    String str4 = shortcutEntity.iconRes;
                    Uri uri = str4 != null ? Uri.parse(str4) : null;
                    drawable = iconLoader.loadIcon(uri, shortcutEntity.label, packageName);
                }
            }
        } else if (shortcutType == 3) {
            // Folder: tinted folder glyph with shadow on a background
            int tint = shortcutEntity.originalIconColor;
            // The folder glyph is tinted with originalIconColor. applyIcon overwrites that color
            // after drawing, so the value used here is the one from an earlier pass.
            int background = ContextCompat.getColor(context, R.color.background_light);
            Drawable folder = ContextCompat.getDrawable(context, R.drawable.ic_folder_filled_with_padding_36dp);
            folder.setTint(tint);
            ShadowParams shadow = new ShadowParams(folder, 8, 3, 3, ContextCompat.getColor(context, R.color.shadow_light), 1.0F, false);
            drawable = new BorderedIconDrawable(context, shadow, 0, background, 1.0F, 4);
        } else {
            // Reached for any type value other than 1 to 3.
            throw new SwitchCaseException(shortcutEntity.type);
        }
        applyIcon(shortcutEntity, drawable);
    }

    /**
     * Copies user-related state from the first (old) entity into the second (refreshed) one; both
     * must be deep shortcuts. The id, class name, app id, custom icon id and usage are copied
     * unconditionally.
     */
    public final void copyShortcutFields(ShortcutEntity shortcutEntity, ShortcutEntity shortcutEntity2) {
        if (!(shortcutEntity.type == 0 && shortcutEntity2.type == 0)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int i = shortcutEntity.flags;
        shortcutEntity2.id = shortcutEntity.id;
        shortcutEntity2.className = shortcutEntity.className;
        shortcutEntity2.appId = shortcutEntity.appId;
        shortcutEntity2.customIconId = shortcutEntity.customIconId;
        int actionFlag = i & 0x80;
        // The new entity keeps its own flags and also receives the old bits 0x20, 0x80 and 0x200.
        // For example, old flags 0xA2 and new flags 6 give 0xA6.
        shortcutEntity2.flags = i & 0x200 | (shortcutEntity2.flags | i & 0x20 | actionFlag);
        // A custom icon means the stored icon bytes and color were produced for it, so they are
        // carried over rather than taken from the new shortcut.
        if (shortcutEntity.customIconId != null) {
            shortcutEntity2.icon = shortcutEntity.icon;
            shortcutEntity2.iconColor = shortcutEntity.iconColor;
        }
        // Bit 0x80 of the old flags also brings over the old label and its normalized form.
        if (actionFlag == 128) {
            shortcutEntity2.label = shortcutEntity.label;
            shortcutEntity2.normalizedLabel = shortcutEntity.normalizedLabel;
        }
        shortcutEntity2.usage = shortcutEntity.usage;
    }

    /**
     * Badges the drawable for the current user, then stores the wrapped, unbadged encoding and its
     * tint. A null drawable becomes the link glyph tinted for the entity's package.
     */
    public final void applyIcon(ShortcutEntity entity, Drawable drawable) {
        if (drawable == null) {
            Drawable linkIcon = ContextCompat.getDrawable(context, R.drawable.ic_link_diagonal);
            drawable = iconLoader.tintIcon(linkIcon, entity.packageName);
        }
        UserHandle handle = environment.getMyUserHandle();
        IconBitmapDrawable badgeIcon = iconPackAccess().badgeIcon(drawable, handle, hasPinnedShortcuts);
        IconBytes wrapIcon = iconPackAccess().wrapIcon(badgeIcon, handle, false, false);
        entity.iconNotBadged = wrapIcon.bytes;
        entity.originalIconColor = wrapIcon.tintColor;
        // renderIcon runs last and receives the badged drawable, so the stored icon is produced
        // after iconNotBadged and originalIconColor have been updated.
        renderIcon(entity, badgeIcon);
    }

    /**
     * Asks the settings for the icon cache on every call instead of holding a reference, so each
     * icon operation uses whatever cache the settings currently return.
     */
    public final IconProvider2 iconPackAccess() {
        return launcherSettings.getOrCreateIconCache();
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
