/*
 * Fills a list builder with the tiles for adding an item to a category and returns Unit. A music
 * tile always comes first. A blacklist tile follows only for AppShortcut items. Unless the item is
 * a widget-type shortcut, one tile per folder pair comes next, then a create-folder tile.
 */
package app.di;

import dralalio.launcher.R;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class AppOptionsMenu extends Lambda implements Function1 {
    /**
     * Owned by the caller. Each tile takes the current value as its id and then increments it, so
     * ids stay unique across repeated invocations.
     */
    public final Ref.IntRef container;
    public final LauncherItem item;
    public final CategoryHelper scope;
    public final List<Pair<ShortcutItem, FeedList>> folders;

    public AppOptionsMenu(Ref.IntRef container, LauncherItem appItem, CategoryHelper scope, List<? extends Pair<? extends ShortcutItem, ? extends FeedList>> list) {
        super(1);
        this.container = container;
        this.item = appItem;
        this.scope = scope;
        this.folders = (List<Pair<ShortcutItem, FeedList>>) (List) list;
    }

    @Override
    public Object invoke(Object obj) {
        ListBuilder.Builder h = (ListBuilder.Builder) obj;
        h.setTitleRes(R.string.app_options_add_to_category);
        ListBuilder.Builder.addTile$default(h, container.element++, R.string.category_music_v2, null, R.string.app_options_music_summary_v2, null, h.createIconFactory(R.drawable.ic_music_note_24dp), new LaunchOnClickFunction(scope, item), false, 148, null);
        // Only AppShortcut items get the blacklist tile.
        if (item instanceof AppShortcut) {
            ListBuilder.Builder.addTile$default(h, container.element++, R.string.category_blacklist, null, R.string.hide_apps_optimize_app_list, null, h.createIconFactory(R.drawable.ic_eye_crossed_24dp), new ViewActionTask(scope, item), false, 148, null);
        }
        LauncherItem item = this.item;
        // Only a ShortcutItem whose isWidgetType is true skips the folder tiles. Every other item,
        // including non-shortcuts, gets them.
        if (!(item instanceof ShortcutItem) || !((ShortcutItem) item).isWidgetType()) {
            for (Pair<ShortcutItem, FeedList> pair3 : folders) {
                ShortcutItem shortcutItem = pair3.getFirst();
                FeedList folder = pair3.getSecond();

                List folderItems = folder.items;
                // An empty folder shows the empty-folder text. Otherwise the subtitle is built
                // from the folder's items by TextFormatter.
                CharSequence formatItems = folderItems.isEmpty() ? h.context.getText(R.string.pop_up_folder_empty) : TextFormatter.formatItems(TextFormatter.FOLDER_NAMES_FORMAT, folderItems, 3, null, FieldAccessorFunction.INSTANCE, 4);
                // Folder tiles pass the shortcut's title directly and use 0 in place of the title
                // resource.
                ListBuilder.Builder.addTile$default(h, container.element++, 0, shortcutItem.getTitle(), 0, formatItems, h.createIconFactory(R.drawable.ic_folder_24dp), new FolderClickHandler(folder, item, scope, shortcutItem), false, 138, null);
            }

            // Added after the loop, so the create tile always follows every existing folder.
            ListBuilder.Builder.addTile$default(h, container.element++, R.string.pop_up_folder_create, null, 0, null, h.createIconFactory(R.drawable.ic_folder_create_24dp), new CreateFolderFunction(scope, item), false, 156, null);
        }
        ListBuilder.Builder.setSelectionCompleteCallback$default(h, false, new ActionFunction(scope), 1, null);
        return Unit.INSTANCE;
    }
}
