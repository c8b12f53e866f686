package app.di;

import dralalio.launcher.R;
import java.util.List;

/**
 * Builds the "add to category" option list for one app: a music tile, a hide tile for plain apps,
 * then one tile per folder and a create-folder tile unless the item is a widget shortcut.
 */
public final class AppOptionsMenu extends Lambda implements Function1 {
    public final CollectorState container;
    public final AppItem item;
    public final LauncherHost scope;
    public final List<Pair3<ShortcutItem, DataRepository>> folders;

    public AppOptionsMenu(CollectorState container, AppItem appItem, LauncherHost scope, List<? extends Pair3<? extends ShortcutItem, ? extends  DataRepository>> list) {
        super(1);
        this.container = container;
        this.item = appItem;
        this.scope = scope;
        // Unchecked cast; the list is only read, so the wildcard element types are safe to view as
        // exact ones.
        this.folders = (List<Pair3<ShortcutItem, DataRepository>>) (List) list;
    }

    @Override
    public Object invoke(Object obj) {
        ListBuilder.Builder h = (ListBuilder.Builder) obj;
        h.setTitleRes(R.string.app_options_add_to_category);
        // Every tile takes the next id from the shared container, so ids stay unique across lists
        // built from the same state.
        ListBuilder.Builder.addTileTo$default(h, container.nextId++, R.string.category_music_v2, null, R.string.app_options_music_summary_v2, null, h.createIconFactory(R.drawable.ic_music_note_24dp), new LaunchOnClickFunction(scope, item), false, 148, null);
        if (item instanceof AppItemData) {
            ListBuilder.Builder.addTileTo$default(h, container.nextId++, R.string.category_blacklist, null, R.string.hide_apps_optimize_app_list, null, h.createIconFactory(R.drawable.ic_eye_crossed_24dp), new ViewActionTask(scope, item), false, 148, null);
        }
        AppItem item = this.item;
        // Widget shortcuts skip all folder tiles, including the create-folder tile.
        if (!(item instanceof ShortcutItem) || !((ShortcutItem) item).isWidgetType()) {
            IconCache.Companion.loadIcon$default(scope.context, item, false, 2, null);

            for (Pair3<ShortcutItem, DataRepository> pair3 : folders) {
                ShortcutItem shortcutItem = pair3.first;
                DataRepository folder = pair3.second;

                List folderItems = folder.items;
                // An empty folder shows a fixed "empty" text instead of a formatted list of its
                // items.
                CharSequence formatItems = folderItems.isEmpty() ? h.context.getText(R.string.pop_up_folder_empty) : TextFormatter.formatItems(TextFormatter.FOLDER_NAMES_FORMAT, folderItems, 3, null, FieldAccessorFunction.INSTANCE, 4);
                ListBuilder.Builder.addTileTo$default(h, container.nextId++, 0, shortcutItem.label, 0, formatItems, h.createIconFactory(R.drawable.ic_folder_24dp), new FolderClickHandler(folder, item, scope, shortcutItem), false, 138, null);
            }

            ListBuilder.Builder.addTileTo$default(h, container.nextId++, R.string.pop_up_folder_create, null, 0, null, h.createIconFactory(R.drawable.ic_folder_create_24dp), new CreateFolderFunction(scope, item), false, 156, null);
        }
        ListBuilder.Builder.addAction$default(h, false, new ActionFunction(scope), 1, null);
        return UnitObject.instance;
    }
}
