/*
 * Builds and runs the options sheet for one launcher item. The constructor reads the item and its
 * enclosing scope from the session repository. It then assembles option tiles based on the item's
 * type, the parent scope and the user's pro status, and loads them into the adapter's sorted list.
 * Options whose kinds fall in a fixed ordinal range are held back behind a "more" tile until that
 * tile is tapped. Tiles are ordered by OptionKind declaration order, and each is inflated with one
 * of four layouts chosen from its span size. Every view holder sends taps to onItemClick, which
 * logs an analytics event, runs the action for the tile's kind through the injected repositories,
 * dialogs and coroutine scope, and usually dismisses the sheet.
 */
package app.di;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;
import dralalio.launcher.savesystem.Database;
import dralalio.launcher.settings.SettingsActivity;
import dralalio.launcher.util.SwitchCaseException;
import dralalio.launcher.widget.WidgetManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;

import android.transition.TransitionManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.SortedList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Adapter whose rows are OptionItem tiles. Every collaborator is passed to the constructor and
 * kept in a final field, so the static onItemClick can reach all of them through its adapter
 * argument.
 */
public final class AppOptionsSheetAdapter extends TypedItemAdapter<AppOptionsSheetAdapter.OptionItem> {

    /**
     * Base option entry, used directly only for span-3 dividers, which carry no icon or text. Its
     * isChecked returns false, so onItemClick ignores taps on plain OptionItems.
     */
    public class OptionItem implements BaseTileAdapter.TileItem<Object> {
        public final OptionKind type;
        /**
         * The identity checked by isSameItem. Tiles built with mask bit 0x80 take this value from
         * IdGenerator.nextSequence instead of from the argument.
         */
        public final long itemId;
        /**
         * Chooses the layout in getLayoutId: 1 is the switch, 2 the plain tile, 3 the divider and
         * 4 the secondary-text tile. Any other value throws there.
         */
        public final int spanSize;

        public OptionItem(OptionKind type, long itemId, int spanSize) {
            this.type = type;
            this.itemId = itemId;
            this.spanSize = spanSize;
        }

        /**
         * Does nothing by default and is overridden only by ToggleOptionTile. onItemClick calls it
         * only after a media toggle has been applied.
         */
        public void onClick(RecyclerView.ViewHolder viewHolder, View view) {}

        /**
         * Items match by itemId alone. The cast throws ClassCastException if the list ever
         * compares against an object that is not an OptionItem.
         */
        @Override
        public boolean isSameItem(@NonNull Object other) {
            OptionItem otherItem = (OptionItem) other;

            return itemId == otherItem.itemId;
        }

        /**
         * Returns false for every pair. So whenever two items match by id, the sorted list treats
         * their content as changed and rebinds the row.
         */
        @Override
        public boolean isContentSame(@NonNull Object other) {
            OptionItem oi = (OptionItem) other;

            return false;
        }

        /**
         * Orders tiles by the declaration order of their OptionKind, so the display order follows
         * the enum rather than the order in which items are added. Two tiles of the same kind
         * compare equal.
         */
        @Override
        public int compareTo(@NonNull Object other) {
            OptionItem otherItem = (OptionItem) other;

            int comparison = type.compareTo(otherItem.type);
            return comparison == 0 ? 0 : comparison;
        }


        /**
         * Also acts as the tap gate in onItemClick: when this returns false, the tap does nothing.
         */
        public boolean isChecked() {
            return false;
        }

        @Override
        public int getLayoutId() {
            int viewType;

            // Subtracting one maps spanSize 1..4 onto cases 0..3. A ToggleOptionTile passes 1,
            // mask bit 0x100 forces 2, dividers use 3 and the explanation tiles in addAppOptions
            // pass 4.
            switch (spanSize - 1) {
                case 0 -> {
                    viewType = R.layout.dialog_sheet_tile_switch;
                }
                case 1 -> {
                    viewType = R.layout.dialog_sheet_tile_no_selection_indicator;
                }
                case 2 -> {
                    viewType = R.layout.dialog_sheet_tile_divider;
                }
                case 3 -> {
                    viewType = R.layout.details_sheet_tile_secondary;
                }
                default -> {
                    throw new NoWhenBranchMatchedException();
                }
            }

            return viewType;
        }
    }


    /**
     * Option with an icon, a title, an optional summary and a checked flag. The constructor
     * resolves resource ids through the outer adapter's context, so tiles can only be built after
     * that field has been assigned.
     */
    public class OptionTile extends OptionItem {
        public final Drawable icon;
        public final CharSequence title, summary;
        public boolean checked;

        // Each set bit of defaults replaces the matching argument with its default value.
        public OptionTile(OptionKind type, int iconResId, Drawable icon, int titleResId, CharSequence title,
                          int summaryResId, CharSequence summary, long itemId, int spanSize, boolean checked,
                          int defaults) {

            // Bit 0x80 replaces the id with IdGenerator.nextSequence and bit 0x100 forces span 2.
            // For example, mask 1012 is 0x200|0x100|0x80|0x40|0x20|0x10|0x4: the icon and title
            // come from their resource ids, the summary ends up null, the span is 2 and the tile
            // is checked.
            super(type, (defaults & 0x80) != 0 ? IdGenerator.nextSequence() : itemId,
                    (defaults & 0x100) != 0 ? 2 : spanSize);

            // Bits 0x2, 0x8 and 0x20 zero the resource ids. Bits 0x4, 0x10 and 0x40 then rebuild
            // the drawable or text from those ids, giving null when an id is 0. So mask 222
            // (0x80|0x40|0x10|0x8|0x4|0x2) leaves the icon and title null and loads only the
            // summary.
            if ((defaults & 2) != 0)
                iconResId = 0;

            if ((defaults & 4) != 0)
                icon = iconResId != 0 ? AppCompatResources.getDrawable(context, iconResId) : null;

            if ((defaults & 8) != 0)
                titleResId = 0;

            if ((defaults & 0x10) != 0)
                title = titleResId != 0 ? context.getString(titleResId) : null;

            if ((defaults & 0x20) != 0)
                summaryResId = 0;

            // Mask 980 differs from 1012 only by clearing 0x20. The summary resource id therefore
            // survives and is loaded here.
            if ((defaults & 0x40) != 0)
                summary = summaryResId != 0 ? context.getString(summaryResId) : null;

            this.title = title;
            this.summary = summary;
            // Bit 0x200 makes the tile tappable whatever the argument says. Masks without it, such
            // as 222, give tiles that onItemClick ignores unless checked was passed as true.
            this.checked = (defaults & 0x200) != 0 || checked;

            // A non-null icon is wrapped in AlphaDrawable with factor 0.6666667 before display. A
            // null icon stays null, and the row shows no image.
            this.icon = icon != null ? new AlphaDrawable(icon, 0.6666667F) : null;

        }

        @Override
        public final boolean isChecked() {
            return checked;
        }

    }


    /**
     * Switch row for the media option. Mask 554 (0x200|0x20|0x8|0x2) keeps the supplied icon,
     * title, summary, id and span, zeroes the unused resource ids and marks the tile tappable.
     */
    public final class ToggleOptionTile extends OptionTile {
        /**
         * The starting switch state, applied in SwitchViewHolder.bindItem.
         */
        public final boolean on;

        public ToggleOptionTile(OptionKind type, long itemId, int spanSize, Drawable icon,
                                CharSequence title, CharSequence summary, boolean on) {
            super(type, 0, icon, 0, title, 0, summary, itemId, spanSize, false, 554);
            this.on = on;
        }

        /**
         * Flips the visible switch only. The cast holds because span 1 selects the switch layout,
         * which onCreateViewHolder binds to SwitchViewHolder.
         */
        @Override
        public void onClick(RecyclerView.ViewHolder viewHolder, View view) {
            ((SwitchViewHolder) viewHolder).switchView.toggle();
        }
    }


    public final PaletteScope sheet;
    public final LauncherComponent hostActions;
    public final ResultHandler itemSource;
    /**
     * Supplies the target and its scope, and holds the pendingState, editing and state values that
     * the actions reset or read.
     */
    public final SessionRepository sessionRepository;
    public final DockLayout dockLayout;
    public final ItemFactory lazyHelper;
    public final ShortcutPinner host;
    public final WidgetManager widgetManager;
    public final PopupWidgetPresenter screenType;
    public final DialogHelper scope;
    public final ContentIndex proFeatures;
    public final FeaturePreviewManager navigator;
    public final AppConfig clock;
    public final AnalyticsLogger snackbar;
    public final SharedPreferences preferences;
    public final CoroutineScope uiScope;
    public final Context context;
    public final FeedRepository repositories;
    public final ShortcutData shortcutData;
    public final SaveDeps blacklistDeps;
    public final StartupServices mainDeps;
    public final WidgetManagerService pendingWidget;
    public final WidgetPlacementDeps widgetDeps;
    public final RecentsStore shortcutDeps;
    public final FolderCreator iconLoader;
    /**
     * The item the sheet is about. It is read once from the session scope in the constructor and
     * used by every action in onItemClick.
     */
    public final LauncherItem target;
    /**
     * The target's enclosing scope. When it is a ParentPopUpItem or a NiagaraItem, parent-level
     * options are added.
     */
    public final SessionScope parentTarget;
    /**
     * Computed on the first getFabOptions call. The pro-screen tile's text and click case 40 both
     * read this same cached preview.
     */
    public final Lazy lazyFabOptions;
    /**
     * A single cached more tile, so the instance added by the constructor is the same one that
     * case 33 of onItemClick removes.
     */
    public final Lazy lazyMoreItem;
    /**
     * Options with kind ordinals 34 to 37, held back from the first list. It is empty when none
     * apply, and then no more tile is shown.
     */
    public final List<OptionItem> filteredItems;

    public AppOptionsSheetAdapter(PaletteScope sheet, LauncherComponent hostActions, ResultHandler itemSource, SessionRepository sessionRepository, DockLayout dockLayout, ItemFactory lazyHelper, ShortcutPinner host, WidgetManager widgetManager, PopupWidgetPresenter screenType, DialogHelper scope, ContentIndex proFeatures, FeaturePreviewManager navigator, AppConfig clock, AnalyticsLogger snackbar, SharedPreferences preferences, CoroutineScope uiScope, Context context, FeedRepository repositories, ShortcutData shortcutData, SaveDeps blacklistDeps, StartupServices mainDeps, WidgetManagerService pendingWidget, WidgetPlacementDeps widgetDeps, RecentsStore shortcutDeps, FolderCreator iconLoader) {
        super(OptionItem.class, null, 2);
        this.sheet = sheet;
        this.hostActions = hostActions;
        this.itemSource = itemSource;
        this.sessionRepository = sessionRepository;
        this.dockLayout = dockLayout;
        this.lazyHelper = lazyHelper;
        this.host = host;
        this.widgetManager = widgetManager;
        this.screenType = screenType;
        this.scope = scope;
        this.proFeatures = proFeatures;
        this.navigator = navigator;
        this.clock = clock;
        this.snackbar = snackbar;
        this.preferences = preferences;
        this.uiScope = uiScope;
        this.context = context;
        this.repositories = repositories;
        this.shortcutData = shortcutData;
        this.blacklistDeps = blacklistDeps;
        this.mainDeps = mainDeps;
        this.pendingWidget = pendingWidget;
        this.widgetDeps = widgetDeps;
        this.shortcutDeps = shortcutDeps;
        this.iconLoader = iconLoader;
        // Created lazily, so the more tile and its id exist only if the collapsed path asks for
        // it. Mask 1012 gives a tappable span-2 tile with the expand icon and no summary.
        lazyMoreItem = LazyKt.lazy(() -> {
            return new OptionTile(OptionKind.MORE, R.drawable.ic_expand_more_24dp, null, R.string.pref_advanced, null, 0, null, 0L, 0, false, 1012);
        });
        // The target is read after sessionRepository is stored. The option building below also
        // reads context, repositories and proFeatures, so it has to follow every field assignment
        // above.
        this.target = sessionRepository.scope.getItem();
        this.parentTarget = sessionRepository.scope;
        lazyFabOptions = LazyKt.lazy(() -> {
            return navigator.getFeaturePreview(true, NotificationSurface.DETAILS);
        });
        List targetItems;
        if (this.target instanceof AppShortcut) {
            targetItems = new ArrayList();
            addAppOptions(this.target, targetItems);
        } else if (this.target instanceof ShortcutItem) {
            ShortcutItem shortcutItem;
            shortcutItem = (ShortcutItem) this.target;
            OptionKind pinKind;
            pinKind = OptionKind.SHORTCUT_PIN_AND_ADD_TO_APP_LIST;
            List<OptionItem> items;
            items = new ArrayList();
            if (shortcutItem.isLocked()) {
                if (!(this.parentTarget instanceof ParentPopUpItem)) {
                    items.add(createEditPopUpItem(OptionKind.EDIT_POP_UP_PROMINENT, shortcutItem));
                }
                items.add(createOptionItem(OptionKind.EDIT_ICON_OR_NAME_PROMINENT));
            }
            // Shortcuts with an icon reuse the app options. They then get remove-from-app-list if
            // they are folders, or pin plus remove-from-feeds otherwise. Shortcuts without an icon
            // get only the two pin options.
            if (shortcutItem.hasIcon()) {
                addAppOptions(this.target, items);
                if (shortcutItem.isFolder()) {
                    items.add(createOptionItem(OptionKind.SHORTCUT_REMOVE_FROM_APP_LIST));
                } else {
                    items.add(createOptionItem(pinKind));
                    items.add(createOptionItem(OptionKind.SHORTCUT_REMOVE_FROM_FEEDS));
                }
            } else {
                items.add(createOptionItem(OptionKind.SHORTCUT_PIN_AND_ADD_TO_FAVORITES));
                items.add(createOptionItem(pinKind));
            }
            targetItems = items;
        } else {
            // Widgets get app info when the tile reports isFolder. Then comes resize (flag 128) or
            // move-and-resize, and edit when the provider is reconfigurable. Fill-screen and
            // replace-clock appear only without flag 128, and replace and remove are always added.
            boolean isWidget = this.target instanceof WidgetTile;
            if (isWidget) {
                List<OptionItem> items = new ArrayList();
                if (!isWidget) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                if (this.target.isFolder()) {
                    items.add(createOptionItem(OptionKind.APP_INFO));
                }
                WidgetTile tile = (WidgetTile) this.target;
                if (tile.hasFlag(128)) {
                    items.add(createOptionItem(OptionKind.WIDGET_RESIZE));
                } else {
                    items.add(createOptionItem(OptionKind.WIDGET_MOVE_AND_RESIZE));
                }
                // Looks up provider info using the value from getCellSpan as the widget id. A null
                // result simply leaves out the edit option.
                AppWidgetProviderInfo info = widgetManager.getAppWidgetManager().getAppWidgetInfo(tile.getCellSpan());
                if (info != null && (info.widgetFeatures & AppWidgetProviderInfo.WIDGET_FEATURE_RECONFIGURABLE) != 0) {
                    items.add(createOptionItem(OptionKind.WIDGET_EDIT));
                }
                if (!tile.hasFlag(128)) {
                    items.add(createOptionItem(OptionKind.WIDGET_FILL_SCREEN));
                    items.add(createOptionItem(OptionKind.WIDGET_REPLACE_CLOCK));
                }
                items.add(createOptionItem(OptionKind.WIDGET_REPLACE));
                items.add(createOptionItem(OptionKind.WIDGET_REMOVE));
                targetItems = items;
            } else if (this.target instanceof SearchQuery) {
                targetItems = getShortcutPinItems();
            } else if (this.target instanceof SesameShortcutItem) {
                targetItems = getShortcutPinItems();
            } else {
                targetItems = Collections.emptyList();
            }
        }
        List parentItems;
        // A movable pop-up parent adds one option to edit that parent pop-up. A NiagaraItem parent
        // adds three tappable span-2 tiles, for the tap action, the swipe-up action and the icon
        // type.
        if (this.parentTarget instanceof ParentPopUpItem) {
            ParentPopUpItem parentPopUp = (ParentPopUpItem) this.parentTarget;
            if (parentPopUp.parent.isMovable()) {
                parentItems = Collections.singletonList(createEditPopUpItem(OptionKind.EDIT_PARENT_POP_UP, parentPopUp.parent));
            } else {
                parentItems = Collections.emptyList();
            }
        } else if (this.parentTarget instanceof NiagaraItem) {
            List niagaraItems;
            parentItems = niagaraItems = new ArrayList();
            niagaraItems.add(new OptionTile(OptionKind.NIAGARA_BUTTON_TAP_ACTION, R.drawable.ic_gesture_touch, null, R.string.app_option_fab_tap_action, null, 0, null, 0L, 0, false, 1012));
            niagaraItems.add(new OptionTile(OptionKind.NIAGARA_BUTTON_SWIPE_UP_ACTION, R.drawable.ic_gesture_swipe_up, null, R.string.app_option_fab_swipe_up_action, null, 0, null, 0L, 0, false, 1012));
            niagaraItems.add(new OptionTile(OptionKind.NIAGARA_BUTTON_ICON_TYPE, R.drawable.ic_niagara_outlined, null, R.string.app_option_fab_use_niagara_icon, null, 0, null, 0L, 0, false, 1012));
        } else {
            parentItems = Collections.emptyList();
        }
        List launcherItems;
        launcherItems = new ArrayList();
        // The launcher section always starts with a span-3 divider and the settings tile. Pro
        // users also get a tile whose title and summary come from the cached feature preview, kept
        // as given by mask 940.
        launcherItems.add(new OptionItem(OptionKind.LAUNCHER_DIVIDER, IdGenerator.nextSequence(), 3));
        launcherItems.add(createOptionItem(OptionKind.LAUNCHER_SETTINGS));
        if (proFeatures.isPro()) {
            launcherItems.add(new OptionTile(OptionKind.LAUNCHER_PRO_SCREEN, R.drawable.ic_niagara_outlined_with_spark, null, 0, getFabOptions().title, 0, getFabOptions().summary, 0L, 0, false, 940));
        }
        // Joins the target, parent and launcher options. The sorted list orders rows by
        // OptionKind, so this joining order does not set the display order.
        List allItems = CollectionsKt.plus(CollectionsKt.plus(targetItems, parentItems), launcherItems);
        List expandedItems = new ArrayList();
        Iterator iterator = ((List) allItems).iterator();
        while (iterator.hasNext()) {
            Object next = (Object) iterator.next();
            int ordinal = ((OptionItem) next).type.ordinal();
            // Items in this range are shown only after "more" is tapped.
            if (34 <= ordinal && ordinal < 38) {
                expandedItems.add((Object) next);
            }
        }
        filteredItems = (List) expandedItems;
        SortedList<OptionItem> items = this.items;
        // When nothing is hidden, every option goes in directly and the more tile is never
        // created.
        if (((List) filteredItems).isEmpty()) {
            items.addAll(allItems);
        } else {
            List collapsedItems = new ArrayList();
            Iterator collapsedIterator = ((List) allItems).iterator();
            while (collapsedIterator.hasNext()) {
                Object next = (Object) collapsedIterator.next();
                int ordinal = ((OptionItem) next).type.ordinal();
                // Keeps ordinals below 33 and from 38 up, so ordinal 33 is left out along with the
                // hidden 34 to 37. For example, ordinal 36 waits in filteredItems while ordinal 39
                // is shown, and the cached more tile is appended last.
                if (ordinal < 33 || ordinal >= 38) {
                    collapsedItems.add((Object) next);
                }
            }
            collapsedItems.add((OptionItem) lazyMoreItem.getValue());
            items.addAll(collapsedItems);
        }
    }

    /**
     * Handles a tap on any row. Unchecked items return at once, and switch rows handle only the
     * media kind. Other rows log an analytics event for some kinds, run the action chosen by the
     * kind's ordinal, then dismiss the sheet. Branches that return directly leave the sheet open,
     * and an unhandled kind throws SwitchCaseException.
     */
    public static final void onItemClick(AppOptionsSheetAdapter adapter, OptionItem item, Object holder, View view) {
        if (!item.isChecked()) {
            return;
        }
        boolean toggled = false;
        if (holder instanceof SwitchViewHolder) {
            // The switch has not flipped yet, so the negation is the state the user is asking for.
            boolean checked = !((SwitchViewHolder) holder).switchView.isChecked();
            switch (item.type) {
                case MEDIA:
                    // Without pro, the tap opens the pro screen and the switch stays as it was.
                    // With pro, the target joins or leaves the top feed, and only then is the
                    // switch flipped through item.onClick.
                    if (!adapter.proFeatures.isPro()) {
                        adapter.navigator.openProActivity(null, NotificationSurface.UNKNOWN);
                    } else {
                        if (checked) {
                            adapter.repositories.getTopFeed().addItem(adapter.target);
                        } else {
                            adapter.repositories.getTopFeed().removeItem(adapter.target);
                        }
                        toggled = true;
                    }
                    if (toggled) {
                        item.onClick((RecyclerView.ViewHolder) holder, view);
                    }
                    break;
                default:
                    throw new SwitchCaseException(item.type);
            }
        } else {
            String event;
            // This first pass only picks an analytics event name, and kinds without one log
            // nothing. The second switch below performs the action, so the event is logged even if
            // that action later fails.
            switch (item.type.ordinal()) {
                case 4:
                    event = "details_mu_bl_add";
                    break;
                case 5:
                    event = "details_mu_bl_remove";
                    break;
                case 6:
                    event = "details_blacklist_remove";
                    break;
                case 7:
                case 9:
                    event = "details_favorites_add";
                    break;
                case 11:
                    event = "details_usage_stats";
                    break;
                case 13:
                    event = "details_blacklist_add";
                    break;
                case 15:
                    event = "details_uninstall";
                    break;
                case 17:
                    event = "details_media_expanded";
                    break;
                case 26:
                case 27:
                    event = "details_shortcut_add";
                    break;
                default:
                    event = null;
            }
            if (event != null) {
                adapter.snackbar.logEvent(event, null);
            }
            switch (item.type.ordinal()) {
                case 1: {
                    Context context = adapter.context;
                    // Opens the market details page for the target's package. The intent carries
                    // this app's package as the android-app referrer, the tapped view's screen
                    // bounds as source bounds, and launch options from the view or the defaults.
                    String packageName = adapter.target.itemInfo.packageName;
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(new Uri.Builder().scheme("market").authority("details")
                            .appendQueryParameter("id", packageName).build());
                    intent.putExtra("android.intent.extra.REFERRER",
                            new Uri.Builder().scheme("android-app").authority(context.getPackageName()).build());
                    Context launchContext = adapter.context;
                    ErrorLogger.Companion.applyTaskFlags(intent, false, 1);
                    intent.setSourceBounds(view != null ? AppUtils.getScreenRect(view) : null);
                    ActivityOptionsHelper launchOptions = ActivityOptionsHelper.INSTANCE;
                    Bundle options = launchOptions.makeOptions(view);
                    Bundle startOptions = options == null ? launchOptions.defaultOptions(launchContext) : options;
                    // A missing handler shows the not-available toast. Any other failure shows a
                    // generic error and is reported. In both cases the sheet is still dismissed
                    // afterwards.
                    try {
                        launchContext.startActivity(intent, startOptions);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToast(launchContext, R.string.error_app_not_available, launchContext, 0);
                    } catch (Exception e) {
                        ErrorReporter reporter = ErrorReporter.INSTANCE;
                        reporter.showError(launchContext, R.string.error_unknown);
                        reporter.report(e, null);
                    }
                    break;
                }
                case 2:
                case 3:
                case 35: {
                    // For the parent pop-up kind, the pop-up edited is the parent of the
                    // ParentPopUpItem scope; the other two kinds edit the scope's own item.
                    // Pending session state is cleared before the job is launched on the UI scope.
                    LauncherItem popUpItem = item.type == OptionKind.EDIT_PARENT_POP_UP
                            ? ((ParentPopUpItem) adapter.parentTarget).parent
                            : adapter.parentTarget.getItem();
                    adapter.sessionRepository.pendingState = null;
                    BuildersKt.launch(adapter.uiScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditPopUpJob(adapter, popUpItem, null));
                    break;
                }
                case 4:
                    adapter.repositories.getSavedFeed().addItem(adapter.target);
                    break;
                case 5:
                    adapter.repositories.getSavedFeed().removeItem(adapter.target);
                    break;
                case 6:
                    adapter.repositories.getPreferenceStore().removeItem(adapter.target);
                    break;
                case 7:
                case 9: {
                    // Adds the target to the root feed, clears pending state and returns to home.
                    // Case 8 does the same without adding anything.
                    adapter.repositories.getRootFeed().addItem(adapter.target);
                    adapter.sessionRepository.pendingState = null;
                    adapter.dockLayout.showHome();
                    break;
                }
                case 8: {
                    adapter.sessionRepository.pendingState = null;
                    adapter.dockLayout.showHome();
                    break;
                }
                case 10:
                    // Hands the target the profile watcher, the tapped view's screen rect and the
                    // launch options built from that view.
                    adapter.target.applyToLayout(adapter.hostActions.profileWatcher, AppUtils.getScreenRect(view),
                            ActivityOptionsHelper.INSTANCE.makeOptions(view));
                    break;
                case 11: {
                    LauncherItem target = adapter.target;
                    // Usage stats apply only to app shortcuts; any other target throws
                    // IllegalArgumentException.
                    if (!(target instanceof AppShortcut)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    AppShortcut app = (AppShortcut) target;
                    // The lazily built usage intent can be null. In that case a generic error
                    // toast is shown instead of launching anything.
                    Intent usageIntent = (Intent) app.usageSettingsIntent.getValue();
                    if (usageIntent != null) {
                        Context appContext = app.getContext();
                        ErrorLogger.Companion.applyTaskFlags(usageIntent, false, 1).setSourceBounds(AppUtils.getScreenRect(view));
                        ActivityOptionsHelper launchOptions = ActivityOptionsHelper.INSTANCE;
                        Bundle options = launchOptions.makeOptions(view);
                        Bundle startOptions = options == null ? launchOptions.defaultOptions(appContext) : options;
                        try {
                            appContext.startActivity(usageIntent, startOptions);
                        } catch (ActivityNotFoundException e) {
                            ToastUtils.showToast(appContext, R.string.error_app_not_available, appContext, 0);
                        } catch (Exception e) {
                            ErrorReporter reporter = ErrorReporter.INSTANCE;
                            reporter.showError(appContext, R.string.error_unknown);
                            reporter.report(e, null);
                        }
                        break;
                    }
                    Context appContext = app.getContext();
                    ToastUtils.showToast(appContext, R.string.error_unknown, appContext, 0);
                    break;
                }
                case 12: {
                    ShortcutData shortcutData = adapter.shortcutData;
                    PopupWidgetPresenter screenType = adapter.screenType;
                    DockLayout dockLayout = adapter.dockLayout;
                    DialogHelper dialogHelper = adapter.scope;
                    CoroutineScope coroutineScope = shortcutData.scope;
                    CacheKeyMapper itemStore = shortcutData.itemStore;
                    FeedRepository repositories = shortcutData.repositories;
                    FolderCreator folderCreator = shortcutData.folderCreator;
                    // Builds a category helper from the shortcut data and the adapter's
                    // presenters. It then collects a (shortcut, feed) pair for every locked
                    // shortcut that has a feed, skipping those without one. The picker task
                    // receives these pairs, the target and an IntRef named result.
                    CategoryHelper helper = new CategoryHelper(coroutineScope, itemStore, repositories, folderCreator,
                            screenType, dockLayout, dialogHelper);
                    LauncherItem target = adapter.target;
                    Ref.IntRef result = new Ref.IntRef();
                    Iterable shortcuts = itemStore.getShortcutItems();
                    ArrayList lockedShortcuts = new ArrayList<>();
                    for (Object shortcut : shortcuts) {
                        if (((ShortcutItem) shortcut).isLocked()) {
                            lockedShortcuts.add(shortcut);
                        }
                    }
                    ArrayList entries = new ArrayList<>();
                    for (ShortcutItem shortcut : (ArrayList<ShortcutItem>) lockedShortcuts) {
                        FeedList entry = helper.repositories.getFeedFor(shortcut, false);
                        Pair pair;
                        if (entry == null) {
                            pair = null;
                        } else {
                            pair = new Pair<>(shortcut, entry);
                        }
                        if (pair != null) {
                            entries.add(pair);
                        }
                    }
                    helper.runner.run(new CategoryPickerTask(result, target, helper, entries));
                    break;
                }
                case 13:
                case 37: {
                    DialogHelper dialogHelper = adapter.scope;
                    FeedRepository repositories = adapter.repositories;
                    LauncherItem target = adapter.target;
                    dialogHelper.show(true, null,
                            new BlacklistAddDialog(target, repositories));
                    break;
                }
                case 15:
                case 29:
                    adapter.target.onDelete(adapter.hostActions);
                    break;
                case 16: {
                    ShortcutTarget componentKey = adapter.target.itemInfo;
                    String packageName = componentKey.packageName;
                    // Identifies the target's package for its user by package name and user serial
                    // number. This key is the only one passed to RemoveUninstalledTask.
                    long userSerial = adapter.clock.getSerialNumber(componentKey.user);
                    PackageUserKey key = new PackageUserKey(packageName, userSerial);
                    SaveDeps blacklistDeps = adapter.blacklistDeps;
                    List keys = Collections.singletonList(key);
                    CoroutineScope coroutineScope = blacklistDeps.scope;
                    CacheKeyMapper itemStore = blacklistDeps.itemStore;
                    Database database = blacklistDeps.database;
                    ChangeNotifier changes = blacklistDeps.changes;
                    new RemoveUninstalledTask(keys, coroutineScope, itemStore, database, changes);
                    break;
                }
                case 18:
                case 36: {
                    // Marks the session as editing before showing the icon-or-name dialog, then
                    // returns so the sheet is not dismissed here.
                    adapter.sessionRepository.editing = true;
                    adapter.scope.show(true, null, new EditIconDialog(adapter));
                    return;
                }
                case 19:
                case 20: {
                    LauncherItem target = adapter.target;
                    if (!(target instanceof WidgetTile)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    // With flag 128, the current screen must already be a WidgetResizeState; the
                    // target becomes its resizing widget and the sheet is dismissed. Without the
                    // flag, a WidgetPlacementScreen is registered from the widget deps and the
                    // sheet is left open.
                    if (((WidgetTile) target).hasFlag(128)) {
                        Screen state = adapter.dockLayout.getCurrentScreen();
                        if (!(state instanceof WidgetResizeState)) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        ((WidgetResizeState) state).resizingWidget = (WidgetTile) adapter.target;
                        adapter.sheet.dismiss();
                        return;
                    }
                    DialogHelper dialogHelper = adapter.scope;
                    WidgetPlacementDeps widgetDeps = adapter.widgetDeps;
                    DockLayout listScreen = adapter.hostActions.listScreen;
                    WidgetHostView.Factory hostFactory = widgetDeps.hostFactory;
                    WidgetSizeCalculator sizeCalculator = widgetDeps.sizeCalculator;
                    WidgetManager manager = widgetDeps.widgetManager;
                    FeedRepository repositories = widgetDeps.repositories;
                    dialogHelper.register(new WidgetPlacementScreen(listScreen, hostFactory, sizeCalculator, manager,
                            repositories), null);
                    return;
                }
                case 21: {
                    if (!(adapter.target instanceof WidgetTile)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    BuildersKt.launch(adapter.uiScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReconfigureWidgetJob(adapter, null));
                    break;
                }
                case 22: {
                    DialogHelper dialogHelper = adapter.scope;
                    SharedPreferences preferences = adapter.preferences;
                    // The dialog starts from the stored swap-clock flag, which is false when
                    // unset.
                    boolean swapped = preferences.getBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", false);
                    dialogHelper.show(true, null,
                            new ReplaceClockDialog(swapped, preferences));
                    return;
                }
                case 23: {
                    DialogHelper dialogHelper = adapter.scope;
                    WidgetManager widgetManager = adapter.widgetManager;
                    WidgetTile tile = (WidgetTile) adapter.target;
                    // Align mode 1 counts as already filling the screen. The dialog receives that
                    // state along with the widget manager and the tile.
                    boolean filling = tile.getAlignMode() == 1;
                    dialogHelper.show(true, null,
                            new FillScreenDialog(filling, widgetManager, tile));
                    return;
                }
                case 24: {
                    adapter.sessionRepository.pendingState = null;
                    BuildersKt.launch(adapter.uiScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplaceWidgetJob(adapter, null));
                    break;
                }
                case 25:
                    adapter.target.onDelete(adapter.hostActions);
                    break;
                case 26: {
                    BuildersKt.launch(adapter.uiScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PinShortcutToFavoritesJob(adapter, null));
                    return;
                }
                case 27:
                case 28: {
                    BuildersKt.launch(adapter.uiScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShortcutAppListJob(adapter, item, null));
                    break;
                }
                case 30:
                    // The unread and read page lists open through requestLaunch, which may send
                    // non-pro users to the pro screen instead.
                    adapter.requestLaunch(adapter.repositories.getUnreadPages());
                    break;
                case 31:
                    adapter.requestLaunch(adapter.repositories.getReadPages());
                    break;
                case 32: {
                    // A stored FAB icon type of 2 sets the flag passed to the dialog. An unset
                    // value reads as 1, which gives false.
                    boolean niagaraIcon = adapter.preferences.getInt("dralalio.launcher.key.FAB_ICON_TYPE", 1) == 2;
                    adapter.scope.show(true, null,
                            new FabIconTypeDialog(adapter, niagaraIcon));
                    return;
                }
                case 33: {
                    // Animates the list change inside the sheet's content view. The branch
                    // returns, keeping the sheet open so the newly revealed options can be seen.
                    TransitionManager.beginDelayedTransition(adapter.sheet.contentView, null);
                    SortedList<OptionItem> items = adapter.items;
                    // Adds the divider and the hidden items, then removes the "more" tile.
                    items.add(adapter.new OptionItem(OptionKind.EXPANDED_DIVIDER, IdGenerator.nextSequence(), 3));
                    items.addAll(adapter.filteredItems);
                    OptionItem moreItem = (OptionItem) adapter.lazyMoreItem.getValue();
                    // Removes the "more" tile now that the hidden options are shown.
                    items.remove(moreItem);
                    return;
                }
                case 39:
                    SettingsActivity.Companion.launch(adapter.context, view);
                    break;
                case 40: {
                    // Hands the tap to the cached feature preview's click listener, the same
                    // preview that supplied the pro tile's text.
                    adapter.getFabOptions().clickListener.onClick(view);
                    break;
                }
                default:
                    throw new SwitchCaseException(item.type);
            }
        }
        // Reached by every branch that breaks instead of returning. This includes the switch
        // branch, whether or not the toggle was applied.
        adapter.sheet.dismiss();
    }

    /**
     * Two span-2 tiles, for pinning to favorites and to the app list. Search-query and
     * SesameShortcutItem targets share them.
     */
    public final List<OptionItem> getShortcutPinItems() {
        return CollectionsKt.listOf(new OptionItem[]{createOptionItem(OptionKind.SHORTCUT_PIN_AND_ADD_TO_FAVORITES), createOptionItem(OptionKind.SHORTCUT_PIN_AND_ADD_TO_APP_LIST)});
    }

    /**
     * Appends app-level options to items through a fixed sequence of checks. Non-container items
     * get only install and remove-uninstalled. Containers get app info for folders, and apps get
     * uninstall or the system-app explanation plus the calendar tip; EDIT_FEED mode stops there.
     * Otherwise edit, blacklist, usage, suggestion, favorites, pop-up, media and category options
     * follow.
     */
    public final void addAppOptions(LauncherItem item, List<OptionItem> items) {
        if (item.isContainer()) {
            HomeMode mode = sessionRepository.state;

            // Feed membership is read once from each feed's current items, before any option is
            // added. It decides which variant of each option below is used.
            boolean sesameEnabled = mode == HomeMode.HOME;
            boolean inFavorites     = CollectionsKt.contains(repositories.getRootFeed().getCurrentItems(), item);
            boolean inBlacklist     = CollectionsKt.contains(repositories.getPreferenceStore().getCurrentItems(), item);
            boolean inSuggestions   = CollectionsKt.contains(repositories.getSavedFeed().getCurrentItems(), item);

            boolean isApp = item instanceof AppShortcut;
            boolean systemApp = isApp && ((AppShortcut) item).isSystemApp;
            boolean editFeedMode = mode == HomeMode.EDIT_FEED;

            if (item.isFolder()) {
                items.add(createOptionItem(OptionKind.APP_INFO));
            }

            if (isApp) {
                if (systemApp) {
                    // System apps get an explanation tile instead of uninstall. Mask 222 lacks
                    // 0x200, so the tile is not tappable, and span 4 selects the secondary layout.
                    items.add(new OptionTile(OptionKind.NO_UNINSTALL, 0, null, 0, null, R.string.app_options_system_app_explanation, null, 0L, 4, false, 222));
                } else {
                    items.add(createOptionItem(OptionKind.UNINSTALL));
                }

                // Policy bit 16384 adds the calendar launch tip, built in the same non-tappable
                // way.
                if ((((AppShortcut) item).policyFlags & 16384L) == 16384L) {
                    items.add(new OptionTile(OptionKind.CALENDAR_LAUNCH_TIP, 0, null, 0, null, R.string.pref_calendar_agenda_launch_tip_long, null, 0L, 4, false, 222));
                }
            }

            if (editFeedMode) {
                return;
            }

            boolean isShortcut = item instanceof ShortcutItem;
            // Locked shortcuts skip the edit option; every other container, apps included, gets
            // it.
            if (!isShortcut || !((ShortcutItem) item).isLocked()) {
                items.add(createOptionItem(OptionKind.EDIT_ICON_OR_NAME));
            }

            if (isApp) {
                // Blacklisted apps get the remove option. Otherwise system apps get the plain add,
                // and other apps get the advanced add.
                if (inBlacklist) {
                    items.add(createOptionItem(OptionKind.BLACKLIST_REMOVE));
                } else {
                    if (systemApp) {
                        items.add(createOptionItem(OptionKind.BLACKLIST_ADD));
                    } else {
                        items.add(createOptionItem(OptionKind.BLACKLIST_ADD_ADVANCED));
                    }
                }
            }

            if (isApp && ((Intent) ((AppShortcut) item).usageSettingsIntent.getValue()) != null) {
                items.add(createOptionItem(OptionKind.USAGE_STATS));
            }

            if (inSuggestions) {
                items.add(createOptionItem(OptionKind.SUGGESTIONS_ADD));
            } else {
                // When the item is in the saved feed, the add variant is shown. Otherwise the
                // remove variant appears only in HOME mode, for items that are in the default feed
                // but are not favorites.
                if (sesameEnabled && !inFavorites && CollectionsKt.contains(repositories.getDefaultFeed().getCurrentItems(), item)) {
                    items.add(createOptionItem(OptionKind.SUGGESTIONS_REMOVE));
                }
            }

            if (inFavorites) {
                items.add(createOptionItem(OptionKind.FAVORITES_EDIT));
            } else {
                if (inBlacklist) {
                    items.add(createOptionItem(OptionKind.FAVORITES_ADD_FROM_BLACKLIST));
                } else {
                    items.add(createOptionItem(OptionKind.FAVORITES_ADD));
                }
            }

            // Edit-pop-up is offered unless the item is a locked shortcut or the sheet is already
            // inside a parent pop-up.
            if ((!isShortcut || !((ShortcutItem) item).isLocked()) && !(parentTarget instanceof ParentPopUpItem)) {
                items.add(createEditPopUpItem(OptionKind.EDIT_POP_UP_EXPANDED, item));
            }

            // The media toggle appears when the item is already in the top feed for a pro user, or
            // when the app's policy bit 16 is set. Its switch starts on only in the first case.
            // For example, a non-pro app with bit 16 gets the toggle switched off, and tapping it
            // opens the pro screen.
            boolean isMediaItem = CollectionsKt.contains(repositories.getTopFeed().getCurrentItems(), item) && proFeatures.isPro();
            long policyFlags = isApp ? ((AppShortcut) item).policyFlags : 0L;

            if (isMediaItem || (policyFlags & 16L) == 16L) {
                OptionKind kind = OptionKind.MEDIA;
                // Builds a span-1 ToggleOptionTile with a new sequence id and text from resources.
                // Span 1 is what routes it to the switch layout.
                switch (kind) {
                    case MEDIA: {
                        long sequence = IdGenerator.nextSequence();
                        Context context = this.context;
                        Drawable icon = AppCompatResources.getDrawable(context, R.drawable.ic_music_note_24dp);
                        CharSequence title = context.getText(R.string.app_options_music);
                        CharSequence summary = context.getText(R.string.app_options_music_summary);
                        items.add(new ToggleOptionTile(kind, sequence, 1, icon, title, summary, isMediaItem));
                        break;
                    }
                    default:
                        throw new SwitchCaseException(kind);
                }

            }

            items.add(createOptionItem(OptionKind.ADD_TO_CATEGORY));
        } else {
            items.add(createOptionItem(OptionKind.INSTALL));
            items.add(createOptionItem(OptionKind.REMOVE_UNINSTALLED));
        }

    }

    /**
     * Maps the layout id from getLayoutId back to a holder. The switch layout gets
     * SwitchViewHolder, both the plain and secondary tile layouts get TileViewHolder, and the
     * divider gets DividerViewHolder; any other id throws.
     */
    @NonNull
    @Override
    public BaseTileAdapter.BaseTileViewHolder onCreateViewHolder(@NonNull View view, int viewType) {

        TypedItemAdapter.TypedViewHolder viewHolder;

        switch (viewType) {
            case R.layout.dialog_sheet_tile_switch -> {
                viewHolder = new SwitchViewHolder(view);
            }
            case R.layout.dialog_sheet_tile_no_selection_indicator -> {
                viewHolder = new TileViewHolder(view);
            }
            case R.layout.dialog_sheet_tile_divider -> {
                viewHolder = new DividerViewHolder(view);
            }
            case R.layout.details_sheet_tile_secondary -> {
                viewHolder = new TileViewHolder(view);
            }
            default -> {
                throw new SwitchCaseException(Integer.valueOf(viewType));
            }
        }

        return viewHolder;
    }

    /**
     * Accepts only the three pop-up kinds and throws IllegalArgumentException for any other. The
     * title formats pop_up_edit with the item's description. Mask 1004 keeps that title, loads the
     * pop-up icon, drops the summary and makes a tappable span-2 tile.
     */
    public final OptionItem createEditPopUpItem(OptionKind kind, LauncherItem item) {
        List popUpKinds = CollectionsKt.listOf(new OptionKind[]{OptionKind.EDIT_POP_UP_PROMINENT, OptionKind.EDIT_POP_UP_EXPANDED, OptionKind.EDIT_PARENT_POP_UP});

        if (!popUpKinds.contains(kind)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        CharSequence title = context.getString(R.string.pop_up_edit, item.getDescription());

        return new OptionTile(kind, R.drawable.ic_pop_up, null, 0, title, 0, null, 0L, 0, false, 1004);
    }

    /**
     * Builds the standard tile for a kind, chosen by ordinal, each with a new id, span 2 and the
     * checked flag set. Most kinds use mask 1012 (icon and title only); those with a summary use
     * 980 so the summary resource is loaded. Some ordinals share a tile, for example 7 and 26 both
     * give the favorite star. Ordinals without a case, such as 0 or 14, throw SwitchCaseException.
     */
    public final OptionItem createOptionItem(OptionKind type) {
        OptionTile item;

        switch (type.ordinal()) {
            case 1 -> {
                item = new OptionTile(type, R.drawable.ic_get_app_24dp, null, R.string.app_options_install, null, 0, null, 0L, 0, false, 1012);
            }
            case 4 -> {
                item = new OptionTile(type, R.drawable.ic_block_white_24dp, null, R.string.app_options_suggestion_remove, null, R.string.app_options_suggestion_remove_summary, null, 0L, 0, false, 980);
            }
            case 5 -> {
                item = new OptionTile(type, R.drawable.ic_done_24dp, null, R.string.app_options_suggestions_add, null, R.string.app_options_suggestions_add_summary_v2, null, 0L, 0, false, 980);
            }
            case 6 -> {
                item = new OptionTile(type, R.drawable.ic_visibility_24dp, null, R.string.app_options_blacklist_remove, null, R.string.app_options_shortcut_add, null, 0L, 0, false, 980);
            }
            case 7, 26 -> {
                item = new OptionTile(type, R.drawable.ic_star, null, R.string.app_options_favorite, null, 0, null, 0L, 0, false, 1012);
            }
            case 8 -> {
                item = new OptionTile(type, R.drawable.ic_star, null, R.string.app_options_edit_favorites, null, 0, null, 0L, 0, false, 1012);
            }
            case 9 -> {
                item = new OptionTile(type, R.drawable.ic_star, null, R.string.app_options_favorite, null, R.string.app_options_favorite_from_blacklist_summary, null, 0L, 0, false, 980);
            }
            case 10 -> {
                item = new OptionTile(type, R.drawable.ic_info_24dp, null, R.string.app_options_info, null, 0, null, 0L, 0, false, 1012);
            }
            case 11 -> {
                item = new OptionTile(type, R.drawable.ic_hourglass_24dp, null, R.string.app_options_show_usage_stats, null, 0, null, 0L, 0, false, 1012);
            }
            case 12 -> {
                item = new OptionTile(type, R.drawable.ic_category, null, R.string.app_options_add_to_category, null, 0, null, 0L, 0, false, 1012);
            }
            case 13, 37 -> {
                item = new OptionTile(type, R.drawable.ic_eye_crossed_24dp, null, R.string.app_options_app_list_blacklist_add, null, 0, null, 0L, 0, false, 1012);
            }
            case 15 -> {
                item = new OptionTile(type, R.drawable.ic_delete_24dp, null, R.string.app_options_uninstall, null, 0, null, 0L, 0, false, 1012);
            }
            case 16 -> {
                item = new OptionTile(type, R.drawable.ic_clear_24dp, null, R.string.app_options_remove, null, 0, null, 0L, 0, false, 1012);
            }
            case 17 -> {
                item = new OptionTile(type, R.drawable.ic_music_note_24dp, null, R.string.app_options_music, null, 0, null, 0L, 0, false, 1012);
            }
            case 18, 36 -> {
                item = new OptionTile(type, R.drawable.ic_edit_24dp, null, R.string.app_options_edit_icon_or_name, null, 0, null, 0L, 0, false, 1012);
            }
            case 19 -> {
                item = new OptionTile(type, R.drawable.ic_crop_24dp, null, R.string.app_options_widget_move_and_resize, null, 0, null, 0L, 0, false, 1012);
            }
            case 20 -> {
                item = new OptionTile(type, R.drawable.ic_crop_24dp, null, R.string.app_options_widget_resize, null, 0, null, 0L, 0, false, 1012);
            }
            case 21 -> {
                item = new OptionTile(type, R.drawable.ic_edit_24dp, null, R.string.pref_custom_widget_reconfigure, null, 0, null, 0L, 0, false, 1012);
            }
            case 22 -> {
                item = new OptionTile(type, R.drawable.ic_autorenew_24dp, null, R.string.widget_replace_clock, null, 0, null, 0L, 0, false, 1012);
            }
            case 23 -> {
                item = new OptionTile(type, R.drawable.ic_double_arrow_horizontal_24dp, null, R.string.app_options_widget_fill_screen, null, 0, null, 0L, 0, false, 1012);
            }
            case 24 -> {
                item = new OptionTile(type, R.drawable.ic_widget_24dp, null, R.string.pref_custom_widget_replace, null, 0, null, 0L, 0, false, 1012);
            }
            case 25, 29 -> {
                item = new OptionTile(type, R.drawable.ic_delete_24dp, null, R.string.app_options_remove, null, 0, null, 0L, 0, false, 1012);
            }
            case 27 -> {
                item = new OptionTile(type, R.drawable.ic_alphabet_24dp, null, R.string.app_options_shortcut_add, null, 0, null, 0L, 0, false, 1012);
            }
            case 28 -> {
                item = new OptionTile(type, R.drawable.ic_delete_24dp, null, R.string.app_options_app_list_blacklist_add_shortcut, null, 0, null, 0L, 0, false, 1012);
            }
            case 39 -> {
                item = new OptionTile(type, R.drawable.settings_gear, null, R.string.pref_title, null, 0, null, 0L, 0, false, 1012);
            }
            default -> {
                throw new SwitchCaseException(type);
            }
        }


        return item;
    }

    /**
     * Returns the lazily computed feature preview. The first call asks the navigator for it with
     * true and DETAILS, and later calls reuse that result.
     */
    public final FeaturePreviewManager.FeaturePreview getFabOptions() {
        return (FeaturePreviewManager.FeaturePreview) lazyFabOptions.getValue();
    }

    /**
     * Feed id 11 is gated, so non-pro users are sent to the pro screen. Any other feed, or feed 11
     * for a pro user, switches the dock layout to a WidgetOptionsSection built from the feed and
     * the startup services.
     */
    public final void requestLaunch(SortedItemList action) {
        if (action.feedId == 11 && !proFeatures.isPro()) {
            navigator.openProActivity(null, NotificationSurface.UNKNOWN);
        } else {
            dockLayout.switchScreen(new WidgetOptionsSection(action, mainDeps.itemFactory, mainDeps.prefs, mainDeps.featurePreviewManager, mainDeps.deps, mainDeps.widgetManagerService));
        }

    }

    @Override
    public void onViewRecycled(TypedItemAdapter.ItemViewHolder<OptionItem> holder) {
        // Stops any view animation left on the row before the row is reused.
        holder.itemView.clearAnimation();
    }


    /**
     * Holder for icon, title and summary rows. Each view lookup may return null on a layout that
     * lacks that view, so every use is null-checked. Taps go through attachClickListener to
     * onItemClick with this holder, which lets onItemClick recognise subclasses.
     */
    public class TileViewHolder extends TypedItemAdapter<OptionItem>.TypedViewHolder<OptionTile> {

        public final ImageView iconView;
        public final TextView titleView, summaryView;

        public TileViewHolder(View view) {
            super(view);

            iconView = view.findViewById(R.id.icon_image_view);
            titleView = view.findViewById(R.id.header_text_view);
            summaryView = view.findViewById(R.id.secondary_text_view);

            BaseTileAdapter.attachClickListener(this, view, (clicked, item) -> { onItemClick(AppOptionsSheetAdapter.this, (OptionItem) item, this, clicked); return Unit.INSTANCE; });

            // The icon view is made visible once here; bindItem only changes its drawable.
            if (iconView != null)
                iconView.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindItem(OptionTile item) {
            if (iconView != null)
                iconView.setImageDrawable(item.icon);

            if (titleView != null)
                titleView.setText(item.title);

            if (summaryView != null) {
                CharSequence summary = item.summary;
                // A null or empty summary hides the view with GONE so it takes no space; otherwise
                // the view is shown and its text set.
                boolean show = !(summary == null || summary.length() == 0);
                summaryView.setVisibility(show ? View.VISIBLE : View.GONE);

                if (show)
                    summaryView.setText(summary);

            }

        }
    }


    /**
     * Tile holder with a switch. It inherits the click wiring from TileViewHolder, and onItemClick
     * checks for this type to take the toggle path.
     */
    public final class SwitchViewHolder extends AppOptionsSheetAdapter.TileViewHolder {
        public final SwitchCompat switchView;

        public SwitchViewHolder(View view) {
            super(view);
            switchView = view.findViewById(R.id.compound_button);
        }

        @Override
        public void bindItem(OptionTile item) {
            super.bindItem(item);
            // The cast holds for the tiles built here, because only ToggleOptionTile uses span 1,
            // the one span that selects the switch layout.
            switchView.setChecked(((ToggleOptionTile) item).on);
        }

    }


    /**
     * Holder for span-3 dividers. It is wired to onItemClick like the other rows, but a plain
     * OptionItem is never checked, so the tap returns at once. Binding does nothing because the
     * divider shows no data.
     */
    public final class DividerViewHolder extends TypedItemAdapter<OptionItem>.TypedViewHolder<OptionItem> {

        public DividerViewHolder(View itemView) {
            super(itemView);
            BaseTileAdapter.attachClickListener(this, itemView, (clicked, item) -> { onItemClick(AppOptionsSheetAdapter.this, (OptionItem) item, this, clicked); return Unit.INSTANCE; });
        }

        @Override
        public void bindItem(OptionItem item) {}

    }

}
