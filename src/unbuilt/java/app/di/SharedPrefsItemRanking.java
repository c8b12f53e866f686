/*
 * Chooses which launcher items to highlight. rankedItems holds the clock's feed items minus those
 * in the previous feed, and it is rebuilt on feed and item changes. getHighlight marks a ranked
 * item that is not in the current state and is either in one of the first slots or has a priority
 * above highUsageCount. highUsageCount is 7% of a stored preference and is recomputed when that
 * key changes, through the listener registered in the constructor. currentState and previousState
 * are read from the clock once, at construction.
 */
package app.di;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class SharedPrefsItemRanking extends RankingBase
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final Companion Companion = new Companion(null);
    public final SharedPreferences preferences;
    public final Clock clock;
    public final FeedList currentState;
    public final FeedList previousState;
    public int highUsageCount;
    public final ArrayList<LauncherItem> rankedItems;

    public SharedPrefsItemRanking(LauncherComponent itemSource, DesktopSettings settings,
            SharedPreferences preferences, Clock clock) {
        super(itemSource, settings);
        this.preferences = preferences;
        this.clock = clock;
        // These are captured once; refreshItems still reads clock.getFeed afresh on each call.
        this.currentState = clock.getCurrentState();
        this.previousState = clock.getPreviousFeed();
        this.highUsageCount = computeHighUsageCount();
        // rankedItems must exist before refreshItems fills it in the next line.
        this.rankedItems = new ArrayList<>();
        refreshItems();
        // Registered last, so any preference callback sees every field already set.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onFeedChanged(FeedList newFeed, List<? extends LauncherItem> autoSorted,
            List<? extends LauncherItem> append, Collection<? extends LauncherItem> discard,
            Collection<? extends LauncherItem> pin) {
        // Refreshes when the changed feed is the previous feed or the clock's current feed;
        // changes to any other feed are ignored.
        if (StringUtils.equal(newFeed, this.previousState)) {
            refreshItems();
            return;
        }
        if (StringUtils.equal(newFeed, this.clock.getFeed())) {
            refreshItems();
        }
    }

    @Override
    public List<LauncherItem> getItems() {
        return this.rankedItems;
    }

    @Override
    public void onItemsChanged(Set<? extends LauncherItem> arranged, Set<? extends LauncherItem> visible,
            Set<? extends LauncherItem> selected) {
        refreshItems();
    }

    // Current feed items minus the ones already in the previous feed
    public final void refreshItems() {
        this.rankedItems.clear();
        this.rankedItems.addAll(this.clock.getFeed().items);
        // Example: feed [a, b, c] with previous [b] gives [a, c]; every copy of an item found in
        // the previous feed is removed.
        this.rankedItems.removeAll(CollectionJoiner.toSet(this.previousState.items));
    }

    // 7% of the stored high usage count, rounded
    public final int computeHighUsageCount() {
        // Example: a stored 100 gives 7. When the key is missing, the default Integer.MAX_VALUE
        // gives about 150 million, so in practice only the slot test can highlight an item.
        return CollectionsFactory.roundToInt(this.preferences.getInt("dralalio.launcher.key.HIGH_USAGE_COUNT_v2",
                Integer.MAX_VALUE) * 0.07F);
    }

    @Override
    public ItemHighlight getHighlight(LauncherItem item) {
        int indexOfFirst = this.rankedItems.indexOf(item);
        boolean highlighted = false;
        if (indexOfFirst < 0) {
            return null;
        }
        if (CollectionJoiner.containsItem(this.currentState.items, item)) {
            return null;
        }
        // Example: with 3 items in the previous feed, ranked indices 0 to 4 are highlighted and
        // later ones need a priority above highUsageCount. With 8 or more previous items only the
        // priority test can pass.
        if (indexOfFirst < 8 - this.previousState.items.size() || item.priority > this.highUsageCount) {
            highlighted = true;
        }
        if (highlighted) {
            // The highlight carries the item's index in rankedItems.
            return new ItemHighlight(0, 12, indexOfFirst, item, null, 16);
        }
        return null;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Any other key is ignored; the key must match the one read in computeHighUsageCount.
        if (StringUtils.equal(str, "dralalio.launcher.key.HIGH_USAGE_COUNT_v2")) {
            this.highUsageCount = computeHighUsageCount();
        }
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }
    }
}
