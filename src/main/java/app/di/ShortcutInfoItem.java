/*
 * Adapts a platform ShortcutInfo to the DeepShortcut interface, and most getters forward straight
 * to the wrapped info. Icons come from the iconLoader's createShortcutIcon and user serials from
 * the userManager's getSerialNumber, so both collaborators must be non-null before those calls. A
 * null category set becomes an empty set, getIntents always returns an empty array, and isLegacy
 * is always false.
 */
package app.di;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import java.util.Collections;
import java.util.Set;

/**
 * Wraps a {@link ShortcutInfo} as a {@link DeepShortcut}.
 **/
public final class ShortcutInfoItem implements DeepShortcut {
    public final Analytics iconLoader;
    public final ShortcutInfo info;
    public final AppConfig userManager;

    public ShortcutInfoItem(
            AppConfig userManager, Analytics iconLoader, ShortcutInfo info) {
        this.userManager = userManager;
        this.iconLoader = iconLoader;
        this.info = info;
    }

    @Override
    public String getId() {
        return info.getId();
    }

    @Override
    public String getPackage() {
        return info.getPackage();
    }

    @Override
    public CharSequence getShortLabel() {
        return info.getShortLabel();
    }

    @Override
    public CharSequence getLongLabel() {
        return info.getLongLabel();
    }

    @Override
    public CharSequence getDisabledMessage() {
        return info.getDisabledMessage();
    }

    @Override
    public Set<String> getCategories() {
        Set<String> categories = info.getCategories();
        // ShortcutInfo.getCategories may return null, so callers get an empty immutable set
        // instead and can iterate without a null check.
        return categories == null ? Collections.emptySet() : categories;
    }

    @Override
    public boolean isDynamic() {
        return info.isDynamic();
    }

    @Override
    public boolean isEnabled() {
        return info.isEnabled();
    }

    @Override
    public boolean isPinned() {
        return info.isPinned();
    }

    @Override
    public int getRank() {
        return info.getRank();
    }

    @Override
    public boolean isDeclaredInManifest() {
        return info.isDeclaredInManifest();
    }

    @Override
    public ComponentName getActivity() {
        return info.getActivity();
    }

    @Override
    public long getLastChangedTimestamp() {
        return info.getLastChangedTimestamp();
    }

    @Override
    public Drawable getIcon(int density) {
        // The density is passed through unchanged, and icon creation is left entirely to the
        // iconLoader.
        return iconLoader.createShortcutIcon(info, density);
    }

    @Override
    public String getKey() {
        // The key is computed by the shared DeepShortcut helper on each call, and nothing is
        // cached here.
        return DeepShortcut.Helper.buildKey(this);
    }

    @Override
    public Intent[] getIntents() {
        // No intents are exposed for these shortcuts.
        return new Intent[0];
    }

    @Override
    public boolean isLegacy() {
        return false;
    }

    @Override
    public long getUserSerial() {
        // The shortcut's UserHandle is mapped to a numeric serial through the userManager on every
        // call.
        return userManager.getSerialNumber(info.getUserHandle());
    }

    @Override
    public UserHandle getUser() {
        return info.getUserHandle();
    }
}
