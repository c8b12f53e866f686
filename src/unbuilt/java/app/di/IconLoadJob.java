/*
 * Coroutine body that produces an IconBitmap for a launcher item, or null when any step finds
 * nothing. An AppShortcut is resolved through its package's launcher activity and the icon
 * loader's bytes for it. A ShortcutItem is looked up in the icon repository by its key id, its
 * stored bytes are decoded, and the result is rendered again by the icon loader. Any other item
 * kind throws SwitchCaseException. invoke and create copy host and item into a new job, which runs
 * in one pass.
 */
package app.di;

import android.content.pm.LauncherActivityInfo;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dralalio.launcher.util.SwitchCaseException;

public final class IconLoadJob extends SuspendLambda implements SuspendFunction {
    public final IconPackViewModel host;
    public final LauncherItem item;

    public IconLoadJob(IconPackViewModel host, LauncherItem item, Continuation<? super IconLoadJob> continuation) {
        super(2, (Continuation) continuation);
        this.host = host;
        this.item = item;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        IconLoadJob job = new IconLoadJob(host, item, continuation);
        return job.invokeSuspend(UnitObject.INSTANCE);
    }

    @Override
    public final Continuation<UnitObject> create(Object value, Continuation<?> continuation) {
        return (Continuation<UnitObject>) (Continuation) new IconLoadJob(host, item, (Continuation<? super IconLoadJob>) continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultKt.throwOnFailure(value);

        // The icon provider, loader and adaptive flag are read once here and used by both
        // branches.
        IconProvider iconProvider = host.settings.getIconProvider();
        IconLoader iconLoader = host.settings.getIconLoader();
        boolean adaptive = host.settings.isAdaptive();

        if (item instanceof AppShortcut) {
            String packageName = ((AppShortcut) item).packageTarget;
            LauncherActivityInfo activityInfo = host.launcherApps.getActivityInfo(packageName);
            if (activityInfo == null) return null;

            IconBytes iconBytes = iconLoader.getActivityIcon(activityInfo, iconProvider, null, adaptive);
            byte[] bytes = iconBytes == null ? null : iconBytes.bytes;
            // A missing IconBytes object and a missing byte array both end here with null.
            if (bytes == null) return null;

            Bitmap bitmap = null;
            try {
                // decodeByteArray returns null for data it cannot decode, and the catch gives an
                // IllegalArgumentException the same null outcome.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
            } catch (IllegalArgumentException e) { }
            if (bitmap == null) return null;

            return new IconBitmap(bitmap);

        } else if (item instanceof ShortcutItem) {
            ExceptionLogger logger = ExceptionLogger.INSTANCE;
            IconPackViewModel vm = host;
            ShortcutEntity shortcut = null;
            try {
                shortcut = vm.iconRepository.findById(item.key.id);
            } catch (SQLException e) {
                // A database error is reported but treated like a missing row, so the method
                // returns null below rather than failing.
                logger.reportException(e, null);
            }
            if (shortcut == null) return null;

            IconBitmap baseIcon = null;
            byte[] bytes = shortcut.icon;
            if (bytes != null) {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
                } catch (IllegalArgumentException e) { }
                if (bitmap != null) {
                    baseIcon = new IconBitmap(bitmap);
                }
            }
            // Rendering needs a decoded base image, so a shortcut with no stored bytes or
            // undecodable bytes yields null.
            if (baseIcon == null) return null;

            Bitmap rendered = iconLoader.renderIcon(baseIcon, shortcut, null, iconProvider, host.launcherApps, adaptive);
            return new IconBitmap(rendered);

        } else {
            throw new SwitchCaseException(item);
        }
    }
}
