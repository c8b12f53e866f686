package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * A screen whose identity is its HomeMode state alone. While attached it is registered with
 * feedRepository and dimensionsManager and owns a TaskScope.
 */
public abstract class Screen extends ItemBase implements LayoutSettings.LayoutListener, FeedUpdater, ToolbarItem {
    public boolean updatePending;
    public final boolean expanded;
    public final boolean sticky;
    public final app.di.HomeMode state;
    public final android.content.Context context;
    public final android.content.SharedPreferences sharedPreferences;
    public List<ListItem2> items;
    public List<Sections.Section> listeners;
    public final app.di.Screen parent;
    public final app.di.FeedRepository feedRepository;
    public CoroutineScope scope;
    public final app.di.LayoutSettings dimensionsManager;
    public final app.di.HomeViewModel screenDecorationsManager;
    public final Lazy<DockLayout> screenManagerLazy;
    public final Lazy<ResultHandler> scrollManagerLazy;
    public final app.di.Resolver2 notificationHsiManager;

    public Screen(Payload payload, HomeMode state, int[] screenItemType, boolean enabled, Screen parent) {
        super(screenItemType, enabled);

        this.state = state;
        this.parent = parent;
        this.screenManagerLazy = payload.screenManagerLazy;
        this.scrollManagerLazy = payload.scrollManagerLazy;
        this.context = payload.context;
        this.sharedPreferences = payload.sharedPreferences;
        this.screenDecorationsManager = payload.screenDecorationsManager;
        this.feedRepository = payload.feedRepository;
        this.dimensionsManager = payload.dimensionsManager;
        this.notificationHsiManager = payload.notificationHsiManager;

        // items and listeners start as the same shared empty list instance, so the list must be
        // replaced rather than filled per screen.
        List emptyItems = Collections.EMPTY_LIST;
        this.items = emptyItems;
        this.listeners = emptyItems;
        // Both flags are final and always true here; subclasses vary them only by overriding
        // isExpanded and isSticky.
        this.expanded = true;
        this.sticky = true;
    }

    // Set bits of defaults replace the item types, the flag and the parent with their default values.
    public Screen(Payload payload, HomeMode state, int[] screenItemType, boolean enabled, Screen parent,
            int defaults) {
        // Example: defaults = 12 (4 | 8) gives an empty item-type array and enabled false, and
        // keeps the given parent. Bit 16 resolves the screen manager during construction and uses
        // its current screen as the parent.
        this(payload, state, (defaults & 4) != 0 ? new int[0] : screenItemType, (defaults & 8) != 0 ? false : enabled,
                (defaults & 16) != 0 ? payload.getScreenManager().getCurrentScreen() : parent);
    }

    public boolean canMoveItem(int fromPosition, int toPosition) {
        return false;
    }

    public void clearPendingUpdate() {
        this.updatePending = false;
    }

    public void configureFab(FloatingActionButton fab) {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof app.di.Screen)) {
            return false;
        }
        // Only state is compared, so parent, items and flags never affect equality; hashCode
        // hashes the same field.
        return this.state == ((app.di.Screen) other).state;
    }

    public ToolbarState getToolbarState() {
        return null;
    }

    public Drawable getIcon() {
        return this.fabIcon();
    }

    public List<ListItem2> getItems() {
        return (List<ListItem2>) this.items;
    }

    public final DockLayout getScreenManager() {
        return this.screenManagerLazy.getValue();
    }

    public final ResultHandler getScrollManager() {
        return this.scrollManagerLazy.getValue();
    }

    /**
     * Null until attach has run.
     */
    public final CoroutineScope getScope() {
        CoroutineScope current = this.scope;
        if (current != null) {
            return current;
        }
        return null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.state);
    }

    public final boolean isActive() {
        // Uses equals, so any screen with the same state as the current one counts as active, not
        // only this instance.
        return Intrinsics.areEqual(this.getScreenManager().getCurrentScreen(), this);
    }

    public boolean isDismissible() {
        return false;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean isSticky() {
        return this.sticky;
    }

    @Override
    public void onAttached(app.di.LayoutSettings layout) {
    }

    @Override
    public void onDetached(app.di.LayoutSettings layout) {
    }

    @Override
    public void onListUpdated(FeedList feedList, List<? extends LauncherItem> firstEntries,
            List<? extends LauncherItem> secondEntries, Collection<? extends LauncherItem> firstChanges,
            Collection<? extends LauncherItem> secondChanges, boolean flag) {
    }

    @Override
    public void onPaddingChanged() {
    }

    @Override
    public void onUpdate() {
    }

    /** Brings the screen up to date (a section syncs again); by default its state is pushed again. */
    public void refresh() {
        this.refreshState();
    }

    /**
     * The screen state is updated first, then decorations are bound, and only then are the items
     * pushed to the screen manager.
     */
    public void refreshState() {
        this.updateScreenState();
        this.screenDecorationsManager.bindState(this);
        this.getScreenManager().setItems(this.getItems(), true);
    }

    public void releaseFab(FloatingActionButton fab) {
    }

    /**
     * With a parent, the result of switching to that parent decides display. Without one, the
     * screen displays only while the screen manager is empty.
     */
    public boolean shouldDisplay() {
        if (this.parent != null) {
            return this.getScreenManager().switchScreen(this.parent);
        }
        return this.getScreenManager().isEmpty();
    }

    public boolean shouldHideFab(com.google.android.material.floatingactionbutton.FloatingActionButton fab, float scrollY) {
        return false;
    }

    public void detach() {
        // Undoes attach in reverse order. The scope field is not cleared, so getScope still
        // returns the cancelled scope afterwards.
        CoroutineScopeKt.cancel(this.getScope(), new CancellationException("Scope of " + this + " cancelled"));
        this.dimensionsManager.listeners.remove(this);
        this.feedRepository.removeListener(this);
    }

    public void attach() {
        this.feedRepository.addListener(this);
        // Each call creates a fresh main-thread scope (the rows reach the adapter on it) and overwrites the previous field value.
        this.scope = CoroutineScopeKt.MainScope();
        this.dimensionsManager.listeners.add(this);
    }

    @Override
    public String toString() {
        return "Ls(st=" + this.state + ')';
    }

    /**
     * The reset runs for every screen, and the rest runs only for the active one. LiveData is set
     * only when the value differs, so observers are not notified again with an equal value.
     */
    public final void updateScreenState() {
        this.getScrollManager().reset();
        if (!this.isActive()) {
            return;
        }
        ResultHandler scrollManager = this.getScrollManager();
        // A FavoritesScreen publishes pendingValue once and sets the flag. Later calls skip this
        // until another screen clears the flag.
        if (this instanceof HomeScreen) {
            if (!scrollManager.flag) {
                if (!Intrinsics.areEqual(scrollManager.liveData.getValue(), scrollManager.pendingValue)) {
                    scrollManager.liveData.setValue(scrollManager.pendingValue);
                }
                scrollManager.flag = true;
            }
        } else {
            // Other screens record themselves on the scroll manager and publish their own
            // listeners.
            scrollManager.screen = this;
            scrollManager.flag = false;
            if (!Intrinsics.areEqual(scrollManager.liveData.getValue(), this.listeners)) {
                scrollManager.liveData.setValue(this.listeners);
            }
        }
    }

    // DockLayout.switchScreen leaves the old screen with onExit and enters the new one with
    // onEnter (detach/attach); while the list is shown (the DockLayout is attached) the screens
    // are also hidden and shown (onStop/onStart).
    public void onEnter() {
        this.attach();
    }

    public void onExit() {
        this.cancelPendingJob();
        this.detach();
    }

    public boolean isHostVisible() {
        return this.getScreenManager().attached;
    }

    public void show() {
        this.refreshState();
        this.onStart();
        this.onShow();
    }

    public void hide() {
        this.onStop();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /** A collapsed screen skips its syncs (AbstractDeferredSync.scheduleSyncIfNeeded). */
    public boolean collapsed;

    /** Stops a sync still running for this screen (AbstractDeferredSync). */
    public void cancelPendingJob() {
    }

    /** Whether this screen is the one the list shows. */
    public final boolean isAttached() {
        return this.isActive();
    }

    /** The list layout this screen is shown in. */
    public final DockLayout getLayout() {
        return this.getScreenManager();
    }

    /** Told when a sync has put new rows into the list; nothing else listens yet. */
    public interface ItemsListener {
        void onItemsReady(Screen screen);
    }

    public ItemsListener listener = screen -> {
    };

    /** New rows and sections were stored: the active screen publishes its sections again. */
    public void notifyUpdated() {
        if (this.isActive()) {
            this.updateScreenState();
        }
    }

    // Feed changes (the screen is registered with the FeedRepository while attached).
    @Override
    public void onItemsChanged(FeedList feed, List<? extends LauncherItem> restoreRequests,
            List<? extends LauncherItem> restoredItems, Collection<? extends LauncherItem> removedItems,
            Collection<? extends LauncherItem> addedItems, boolean createFolder, boolean fromSync) {
        this.onDataChanged(feed, restoreRequests, restoredItems, removedItems, addedItems, fromSync);
    }

    /** A feed changed; fromSync is true for changes a sync wrote. */
    public void onDataChanged(FeedList feed, List<? extends LauncherItem> first, List<? extends LauncherItem> second,
            Collection<? extends LauncherItem> removed, Collection<? extends LauncherItem> added, boolean fromSync) {
        this.onListUpdated(feed, first, second, removed, added, fromSync);
    }

    @Override
    public void onChildrenChanged(Set<? extends LauncherItem> all, Set<? extends LauncherItem> removed,
            Set<? extends LauncherItem> added) {
        this.onSelectionChanged(all, removed, added);
    }

    public void onSelectionChanged(Set<? extends LauncherItem> all, Set<? extends LauncherItem> removed,
            Set<? extends LauncherItem> added) {
    }

    // LayoutSettings (the dimensions manager) tells its listeners of inset and layout changes;
    // a screen reacts only to onPaddingChanged.
    @Override
    public void onImeInsetChanged(LayoutSettings layoutSettings) {
    }

    @Override
    public void onTopPaddingChanged() {
    }

    @Override
    public void onLayoutChanged(LayoutSettings layoutSettings) {
        this.onLayoutChanged();
    }


    // Members the screens (HomeScreen, AppSearchSection) use and override.

    /** The feeds this screen's items come from (the Koin Clock). */
    public final FeedRepository getAppRepository() {
        return this.feedRepository;
    }

    /** The home layout dimensions (clock height, clock/widget swap). */
    public final LayoutSettings getLayoutSettings() {
        return this.dimensionsManager;
    }

    /** The context prompt cards are built with. */
    public final Context getPromptHost() {
        return this.context;
    }

    /** The scope of the attached screen (null before attach). */
    public final CoroutineScope screenScope() {
        return this.getScope();
    }

    /** The list the screen is shown in, for scrolling it. */
    public final ListView listView() {
        return () -> this.getScreenManager().activityHooks.getEventFlow().tryEmit(ScrollType.SCROLL_TO_TOP);
    }

    public interface ListView {
        /** Scrolls the home list back to its first row. */
        void scrollToTop();
    }

    /** Replaces the rows of this screen with a freshly built list and publishes it. */
    public void updateSections(List<ListItem2> rows) {
        this.items = rows;
        // The scrollbar sections: where each launcher item's section (its first letter) starts.
        this.listeners = Sections.of(rows);
        this.notifyUpdated();
    }

    /** Called each time the list shows this screen (after onStart). */
    public void onShow() {
    }

    /** The screen is dropped for good: it unregisters what it registered. */
    public void destroy() {
    }

    /** The dimensions changed (clock height, clock/widget swap). */
    public void onLayoutChanged() {
    }

    /** A feed finished loading; silent loads change nothing on screen. */
    public void onDataLoaded(boolean fromCache, FeedList feed, boolean silent) {
    }

    public boolean isSearchScreen() {
        return false;
    }

    /** Whether the screen's rows are dropped when the list is hidden. */
    public boolean clearsOnHide() {
        return true;
    }

    /** Home was pressed while this screen shows; true when the screen handled it. */
    public boolean onHomePressed() {
        return false;
    }

    public boolean isMediaPlayerEnabled() {
        return false;
    }

    public boolean isFabEnabled() {
        return false;
    }

    public boolean isTintEnabled() {
        return false;
    }

    public Drawable getSearchIcon() {
        return null;
    }

    /** The icon the floating button shows for this screen (HomeViewModel reads it as getIcon). */
    public Drawable fabIcon() {
        return null;
    }

    /** The toolbar state HomeViewModel publishes (ToolbarItem's divider). */
    @Override
    public ToolbarState getDivider() {
        return this.getToolbarState();
    }

    public void onFabClick(FloatingActionButton button) {
    }

    public boolean onFabLongClick(FloatingActionButton button, float x) {
        return false;
    }

    public boolean onFabSwipe(FloatingActionButton button, float velocity) {
        return false;
    }

    public void openFabSettings(FloatingActionButton button) {
    }

    /**
     * A screen with the defaults of the default-argument form (bits 4 and 8): no feed item types,
     * not enabled (CreditsPage).
     */
    public Screen(Payload payload, HomeMode state, Screen parent) {
        this(payload, state, new int[0], false, parent);
    }

    /**
     * Dependencies shared by every screen, with value equality over all eight fields.
     */
    public static final class Payload {
        public final Context context;
        public final SharedPreferences sharedPreferences;
        public final Lazy<DockLayout> screenManagerLazy;
        public final Lazy<ResultHandler> scrollManagerLazy;
        public final HomeViewModel screenDecorationsManager;
        public final FeedRepository feedRepository;
        public final LayoutSettings dimensionsManager;
        public final Resolver2 notificationHsiManager;

        public Payload(Context context, SharedPreferences sharedPreferences, Lazy<DockLayout> screenManagerLazy,
                Lazy<ResultHandler> scrollManagerLazy, HomeViewModel screenDecorationsManager,
                FeedRepository feedRepository, LayoutSettings dimensionsManager, Resolver2 notificationHsiManager) {
            this.context = context;
            this.sharedPreferences = sharedPreferences;
            this.screenManagerLazy = screenManagerLazy;
            this.scrollManagerLazy = scrollManagerLazy;
            this.screenDecorationsManager = screenDecorationsManager;
            this.feedRepository = feedRepository;
            this.dimensionsManager = dimensionsManager;
            this.notificationHsiManager = notificationHsiManager;
        }

        /**
         * Resolves the provider on each call.
         */
        public final DockLayout getScreenManager() {
            return screenManagerLazy.getValue();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Payload)) {
                return false;
            }
            Payload payload = (Payload) other;
            if (!Intrinsics.areEqual(context, payload.context)) {
                return false;
            }
            if (!Intrinsics.areEqual(sharedPreferences, payload.sharedPreferences)) {
                return false;
            }
            if (!Intrinsics.areEqual(screenManagerLazy, payload.screenManagerLazy)) {
                return false;
            }
            if (!Intrinsics.areEqual(scrollManagerLazy, payload.scrollManagerLazy)) {
                return false;
            }
            if (!Intrinsics.areEqual(screenDecorationsManager, payload.screenDecorationsManager)) {
                return false;
            }
            if (!Intrinsics.areEqual(feedRepository, payload.feedRepository)) {
                return false;
            }
            if (!Intrinsics.areEqual(dimensionsManager, payload.dimensionsManager)) {
                return false;
            }
            if (!Intrinsics.areEqual(notificationHsiManager, payload.notificationHsiManager)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Every field is dereferenced directly, so all of them must be non-null for hashCode
            // to work.
            int result = context.hashCode();
            result = result * 31 + sharedPreferences.hashCode();
            result = result * 31 + screenManagerLazy.hashCode();
            result = result * 31 + scrollManagerLazy.hashCode();
            result = result * 31 + screenDecorationsManager.hashCode();
            result = result * 31 + feedRepository.hashCode();
            result = result * 31 + dimensionsManager.hashCode();
            return result * 31 + notificationHsiManager.hashCode();
        }

        @Override
        public String toString() {
            return "Payload(context=" + context + ", sharedPreferences=" + sharedPreferences
                    + ", screenManagerLazy=" + screenManagerLazy + ", scrollManagerLazy=" + scrollManagerLazy
                    + ", screenDecorationsManager=" + screenDecorationsManager + ", feedRepository=" + feedRepository
                    + ", dimensionsManager=" + dimensionsManager + ", notificationHsiManager=" + notificationHsiManager
                    + ')';
        }
    }
}
