package app.di;

import android.os.UserHandle;

import dralalio.launcher.savesystem.Database;

import java.util.Iterator;

public final class ItemFlagUpdater extends PageLoader {
    public final UserResolver itemRepository;
    public final EventStore settingsProvider;
    public final UserHandle userHandle;

    public ItemFlagUpdater(TaskScope coroutineScope, CacheKeyMapper workManager, Database appDatabase, UserResolver itemRepository, EventStore settingsProvider, UserHandle userHandle) {
        super(false, coroutineScope, workManager, appDatabase, 1, 1);
        this.itemRepository = itemRepository;
        this.settingsProvider = settingsProvider;
        this.userHandle = userHandle;
    }

    @Override
    public Object fetchPage(CacheKeyMapper.Factory builder) {
        // Read once before the loop, so every item gets the same lastUpdateTime.
        Object shortcutInfoLoader = this.settingsProvider.getUpdateInfo();
        boolean userMatches = this.itemRepository.getUserFilter().matches(this.userHandle);
        Iterator it = this.database.getSaveIndex().findByUser(this.itemRepository.resolve(this.userHandle)).iterator();
        while (it.hasNext()) {
            AppInfo itemInfo = (AppInfo) it.next();
            // Sets bit 1024 when the user matches the filter and clears it otherwise, since -1025
            // is ~1024. For example, 3 becomes 1027 and 1027 becomes 3.
            itemInfo.setIconRes(userMatches ? itemInfo.getIconRes() | 1024 : itemInfo.getIconRes() & -1025);
            itemInfo.setCacheBytes(((UpdateInfo) shortcutInfoLoader).lastUpdateTime);
            builder.add(itemInfo);
        }
        return UnitObject.instance;
    }
}
