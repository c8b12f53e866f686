/*
 * Page loader task for one user profile. It walks the saved items indexed under that profile's
 * serial number and sets or clears bit 1024 of each item's icon value, depending on the profile's
 * quiet-mode state. It then stamps each item with the shortcut loader's lastUpdateTime and hands
 * it to the builder.
 */
package app.di;

import android.os.UserHandle;

import dralalio.launcher.savesystem.Database;

import java.util.Iterator;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ItemFlagUpdater extends PageLoader {
    public final AppConfig itemRepository;
    public final BackupTasks settingsProvider;
    public final UserHandle userHandle;

    public ItemFlagUpdater(CoroutineScope coroutineScope, CacheKeyMapper workManager, Database appDatabase, AppConfig itemRepository, BackupTasks settingsProvider, UserHandle userHandle) {
        super(true, coroutineScope, workManager, appDatabase, 1);
        this.itemRepository = itemRepository;
        this.settingsProvider = settingsProvider;
        this.userHandle = userHandle;
    }

    @Override
    public Object fetchPage(CacheKeyMapper.Factory builder) {
        Object shortcutInfoLoader = this.settingsProvider.create();
        // userMatches holds the quiet-mode state of userHandle, read once from a new snapshot and
        // applied to every item in the loop.
        boolean userMatches = this.itemRepository.newSnapshot().isQuietModeEnabled(this.userHandle);
        Iterator it = getDatabase().getSaveIndex().findByTime(this.itemRepository.getSerialNumber(this.userHandle)).iterator();
        while (it.hasNext()) {
            AppInfo itemInfo = (AppInfo) it.next();
            // -1025 is the bitwise complement of 1024, so the false branch clears only that bit.
            // For example, 1030 becomes 6 when not quiet, and 6 becomes 1030 when quiet.
            itemInfo.setIconRes(userMatches ? itemInfo.getIconRes() | 1024 : itemInfo.getIconRes() & -1025);
            itemInfo.setCacheBytes(((ShortcutInfoLoader) shortcutInfoLoader).lastUpdateTime);
            builder.createAppShortcut(itemInfo);
        }
        return Unit.INSTANCE;
    }
}
