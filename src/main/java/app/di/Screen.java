package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * A screen whose identity is its HomeMode state alone. While attached it is registered with
 * feedRepository and dimensionsManager and owns a TaskScope.
 */
public abstract class BaseScreen extends ItemBase implements HomeLayout.LayoutListener {
    public boolean updatePending;
    public final boolean expanded;
    public final boolean sticky;
    public final app.di.HomeMode state;
    public final android.content.Context context;
    public final android.content.SharedPreferences sharedPreferences;
    public List<? extends ScreenItem> items;
    public List<ScrollTracker.Listener> listeners;
    public final app.di.BaseScreen parent;
    public final app.di.Clock feedRepository;
    public app.di.TaskScope scope;
    public final app.di.HomeLayout dimensionsManager;
    public final app.di.ScreenDecorationsManager screenDecorationsManager;
    public final app.di.ValueProvider<ListScreen> screenManagerLazy;
    public final app.di.ValueProvider<ResultHandler> scrollManagerLazy;
    public final app.di.Resolver2 notificationHsiManager;

    public BaseScreen(Payload payload, HomeMode state, int[] screenItemType, boolean enabled, BaseScreen parent) {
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
        EmptyItemList emptyItems = EmptyItemList.basicItems;
        this.items = emptyItems;
        this.listeners = emptyItems;
        // Both flags are final and always true here; subclasses vary them only by overriding
        // isExpanded and isSticky.
        this.expanded = true;
        this.sticky = true;
    }

    // Set bits of defaults replace the item types, the flag and the parent with their default values.
    public BaseScreen(Payload payload, HomeMode state, int[] screenItemType, boolean enabled, BaseScreen parent,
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
        if (!(other instanceof app.di.BaseScreen)) {
            return false;
        }
        // Only state is compared, so parent, items and flags never affect equality; hashCode
        // hashes the same field.
        return this.state == ((app.di.BaseScreen) other).state;
    }

    public Divider getDivider() {
        return null;
    }

    public Drawable getIcon() {
        return null;
    }

    public List<ScreenItem> getItems() {
        return (List<ScreenItem>) this.items;
    }

    public final ListScreen getScreenManager() {
        return this.screenManagerLazy.getValue();
    }

    public final ResultHandler getScrollManager() {
        return this.scrollManagerLazy.getValue();
    }

    /**
     * Null until attach has run.
     */
    public final TaskScope getScope() {
        TaskScope current = this.scope;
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
        return EqualityUtils.areEqual(this.getScreenManager().getCurrentScreen(), this);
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
    public void onAttached(app.di.HomeLayout layout) {
    }

    @Override
    public void onDetached(app.di.HomeLayout layout) {
    }

    @Override
    public void onListUpdated(FeedList feedList, List<? extends FeedEntry> firstEntries,
            List<? extends FeedEntry> secondEntries, Collection<? extends FeedEntry> firstChanges,
            Collection<? extends FeedEntry> secondChanges, boolean flag) {
    }

    @Override
    public void onPaddingChanged() {
    }

    @Override
    public void onUpdate() {
    }

    /**
     * The screen state is updated first, then decorations are bound, and only then are the items
     * pushed to the screen manager.
     */
    public void refresh() {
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
        AppUtils.cancelScope(this.getScope(), Delay.newCancellation("Scope of " + this + " cancelled", null));
        this.dimensionsManager.observers.remove(this);
        this.feedRepository.unregister(this);
    }

    public void attach() {
        this.feedRepository.register(this);
        // Each call creates a fresh scope and overwrites the previous field value.
        this.scope = AppUtils.newCoroutineScope();
        this.dimensionsManager.observers.add(this);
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
        if (this instanceof FavoritesScreen) {
            if (!scrollManager.flag) {
                if (!EqualityUtils.areEqual(scrollManager.liveData.getValue(), scrollManager.pendingValue)) {
                    scrollManager.liveData.setValue(scrollManager.pendingValue);
                }
                scrollManager.flag = true;
            }
        } else {
            // Other screens record themselves on the scroll manager and publish their own
            // listeners.
            scrollManager.screen = this;
            scrollManager.flag = false;
            if (!EqualityUtils.areEqual(scrollManager.liveData.getValue(), this.listeners)) {
                scrollManager.liveData.setValue(this.listeners);
            }
        }
    }

    /**
     * Dependencies shared by every screen, with value equality over all eight fields.
     */
    public static final class Payload {
        public final Context context;
        public final SharedPreferences sharedPreferences;
        public final ValueProvider<ListScreen> screenManagerLazy;
        public final ValueProvider<ResultHandler> scrollManagerLazy;
        public final ScreenDecorationsManager screenDecorationsManager;
        public final Clock feedRepository;
        public final HomeLayout dimensionsManager;
        public final Resolver2 notificationHsiManager;

        public Payload(Context context, SharedPreferences sharedPreferences, ValueProvider<ListScreen> screenManagerLazy,
                ValueProvider<ResultHandler> scrollManagerLazy, ScreenDecorationsManager screenDecorationsManager,
                Clock feedRepository, HomeLayout dimensionsManager, Resolver2 notificationHsiManager) {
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
        public final ListScreen getScreenManager() {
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
            if (!EqualityUtils.areEqual(context, payload.context)) {
                return false;
            }
            if (!EqualityUtils.areEqual(sharedPreferences, payload.sharedPreferences)) {
                return false;
            }
            if (!EqualityUtils.areEqual(screenManagerLazy, payload.screenManagerLazy)) {
                return false;
            }
            if (!EqualityUtils.areEqual(scrollManagerLazy, payload.scrollManagerLazy)) {
                return false;
            }
            if (!EqualityUtils.areEqual(screenDecorationsManager, payload.screenDecorationsManager)) {
                return false;
            }
            if (!EqualityUtils.areEqual(feedRepository, payload.feedRepository)) {
                return false;
            }
            if (!EqualityUtils.areEqual(dimensionsManager, payload.dimensionsManager)) {
                return false;
            }
            if (!EqualityUtils.areEqual(notificationHsiManager, payload.notificationHsiManager)) {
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
