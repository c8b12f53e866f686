package app.di;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import dralalio.launcher.savesystem.Database;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface CacheKeyMapper {
    /**
     * Factory handed to {@link #query(int, Function1, Continuation)}.
     */
    interface Factory {
        AppShortcut createAppShortcut(RecordAccessor accessor);

        ShortcutItem createShortcutItem(Record record);

        <T extends LauncherItem> T createLauncherItem(T item);

        LauncherQuickAction createQuickAction(int type);

        WidgetTile createWidgetTile(dralalio.launcher.widget.WidgetEntity key);

        void destroy(RestoreRequest restoreRequest);
    }

    /**
     * The Factory under the first-commit AppRepository's names (its PendingChanges implements it).
     */
    interface Transaction extends Factory {
        ShortcutItem addShortcut(Record entity);

        <T extends LauncherItem> T resolve(T item);

        AppShortcut addApp(RecordAccessor record);

        LauncherQuickAction addPlaceholder(int id);

        void remove(RestoreRequest request);

        WidgetTile addWidget(dralalio.launcher.widget.WidgetEntity widget);

        @Override
        default AppShortcut createAppShortcut(RecordAccessor accessor) {
            return addApp(accessor);
        }

        @Override
        default ShortcutItem createShortcutItem(Record record) {
            return addShortcut(record);
        }

        @Override
        default <T extends LauncherItem> T createLauncherItem(T item) {
            return resolve(item);
        }

        @Override
        default LauncherQuickAction createQuickAction(int type) {
            return addPlaceholder(type);
        }

        @Override
        default WidgetTile createWidgetTile(dralalio.launcher.widget.WidgetEntity key) {
            return addWidget(key);
        }

        @Override
        default void destroy(RestoreRequest restoreRequest) {
            remove(restoreRequest);
        }
    }

    /**
     * Told of each shortcut the store writes (b/ShortcutManager waits on it for the shortcut of an
     * accepted pin request); registered as a container. A written shortcut comes as an update when
     * its row already existed, and AppRepository finds a new row in the database too (off the main
     * thread), so updates count as well.
     */
    interface InsertListener extends FeedContainer {
        void onItemInserted(ShortcutItem item);

        @Override
        default void onChildrenChanged(Set<? extends LauncherItem> added, Set<? extends LauncherItem> updated, Set<? extends LauncherItem> removed) {
            for (Set<? extends LauncherItem> items : java.util.List.of(added, updated)) {
                for (LauncherItem item : items) {
                    if (item instanceof ShortcutItem) {
                        onItemInserted((ShortcutItem) item);
                    }
                }
            }
        }
    }

    <T> Object query(int type, Function1<? super Factory, ? extends T> block, Continuation<? super T> c);

    <T extends LauncherItem> T attachItem(T item);

    void registerContainer(FeedContainer container);

    void removeContainer(FeedContainer container);

    void clearCache();

    /**
     * Writes the cached state to db using the given helpers.
     */
    void save(Database db, Analytics dialogProvider, FeedRepository clock, BackupTasks eventStore);

    LauncherItem getItemByRequest(RestoreRequest request);

    /**
     * With warnWhenNotFound set, a request with no matching item is reported, not silently
     * skipped.
     */
    List<LauncherItem> getItemsFor(List<RestoreRequest> children, boolean warnWhenNotFound);

    LauncherItem getItem(RestoreRequest request, boolean warnWhenNotFound);

    /**
     * The create flag decides whether an unknown id yields a new shortcut instead of none.
     */
    AppShortcut getAppShortcut(int id, boolean create);

    AppShortcut getAppShortcutFor(ShortcutTarget target, boolean createIfNeeded);

    List<AppShortcut> getShortcuts(ShortcutTarget target, boolean checkExisting);

    List<AppShortcut> getAppShortcuts();

    /** The apps used lately, most recent first (SesameIntegration asks Sesame for their shortcuts). */
    List<? extends LauncherItem> getRecentItems();

    AppShortcut[] getAllAppShortcuts();

    List<ShortcutItem> getShortcutItems();

    List<LauncherItem> getChildren();

    List<WidgetTile> getWidgetTiles();

    /**
     * retainNonParceled decides whether items without a parceled form stay in the map.
     */
    Map<RestoreRequest, LauncherItem> getRestoreItems(boolean retainNonParceled);

    DownloadRecord getRecord();
}
