/*
 * Wraps one app activity as a launcher item keyed by package, class and user. There are two
 * variants: one built from a plain ActivityInfo read through a PackageManager, and one from a
 * LauncherActivityInfo. Both load their icon only when createDrawable is called and pass it
 * through processIcon, which badges it for the item's user via the icon factory.
 */
package app.di;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

public abstract class AppInfoItem extends LauncherItem {
    public final LaunchTarget componentKey;
    public final IconProvider2 iconFactory;

    /**
     * The base item gets a shortcut target made of only the package and user, a restore request
     * built from the id and 5, the label as a String, and fixed default values. A label that is
     * already a String is used as is, without calling toString.
     */
    public AppInfoItem(LaunchTarget componentKey, CharSequence label, int id, IconProvider2 iconFactory, LauncherItem.Dependencies itemParams) {
        super(
                new ShortcutTarget(componentKey.getPackageName(), componentKey.user),
                new RestoreRequest(id, 5),
                label instanceof String ? (String) label : label.toString(),
                "#", 0, SortKey.DEFAULT, 0, itemParams);
        this.componentKey = componentKey;
        this.iconFactory = iconFactory;
    }

    @Override
    public void bind(LauncherComponent host, View row, ListItem2 container, Bundle paylod) {
        // Binding into a row is not supported for these items, and any call throws.
        throw new UnsupportedOperationException();
    }

    /**
     * A missing icon stays null, so callers must handle null. Otherwise the factory badges the
     * icon for this item's user and reshapes non-adaptive icons only when the icon manager's
     * setting asks for it.
     */
    public final Drawable processIcon(Drawable icon) {
        return icon == null ? null : this.iconFactory.badgeIcon(icon, this.itemInfo.user,
                iconManager.isReshapeNonAdaptiveIcons());
    }

    public static final class ActivityItem extends AppInfoItem {
        public final ActivityInfo activityInfo;
        public final PackageManager packageManager;

        public ActivityItem(ActivityInfo activityInfo, PackageManager packageManager, int id, IconProvider2 iconFactory, LauncherItem.Dependencies itemParams) {
            // An ActivityInfo carries no user, so the key takes this process's own user handle
            // from the user manager.
            super(new LaunchTarget(activityInfo.packageName, activityInfo.name, itemParams.getUserManager().getMyUserHandle()), activityInfo.loadLabel(packageManager), id, iconFactory, itemParams);
            this.activityInfo = activityInfo;
            this.packageManager = packageManager;
        }

        @Override
        public Drawable createDrawable(Context context) {
            // Reads the icon through the stored PackageManager each time this is called.
            return processIcon(activityInfo.loadIcon(packageManager));
        }
    }

    public static final class LauncherActivityItem extends AppInfoItem {
        public final LauncherActivityInfo launcherActivityInfo;

        public LauncherActivityItem(LauncherActivityInfo launcherActivityInfo, int id, IconProvider2 iconFactory, LauncherItem.Dependencies itemParams) {
            super(new LaunchTarget(launcherActivityInfo), launcherActivityInfo.getLabel(), id, iconFactory, itemParams);
            this.launcherActivityInfo = launcherActivityInfo;
        }

        @Override
        public Drawable createDrawable(Context context) {
            LauncherActivityInfo launcherActivityInfo = this.launcherActivityInfo;
            // Asks for the icon at the icon manager's largest size bucket, passed as the density
            // argument.
            int density = iconManager.getMaxIconSizeBucket();
            Drawable icon = null;
            // A security error, missing resources or an index error leaves icon null, so
            // processIcon returns null instead of the exception escaping createDrawable.
            try {
                icon = launcherActivityInfo.getIcon(density);
            } catch (SecurityException | Resources.NotFoundException | IndexOutOfBoundsException e) {
                // Icon not available
            }
            return processIcon(icon);
        }
    }
}
