/*
 * Ranks apps and shortcuts by how often and how recently they were used over the last 30 days, and
 * publishes the result as the default feed's items. fetchPage builds one UsageEntry per app
 * shortcut and per shortcut item, and adds a weight to each entry for its usage events from the
 * database. It then keeps the eligible entries, sorts them and turns them into launcher items,
 * minus those already in the preference store or the root feed. publish saves the scaled total
 * score and hands the list to the repository. totalUsage, windowStart and minScore are rewritten
 * on each fetchPage run, and isEligible reads minScore, so its answer depends on the latest run.
 */
package app.di;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineScope;

public final class MostUsedAppsTask extends PageLoader {
    public static final Companion Companion = new Companion(null);
    public final SharedPreferences preferences;
    public final FeedRepository repository;
    /**
     * Maps an event's position in the window, from 0 at windowStart to 1 at the current time, to
     * that event's weight; it is built with 32 samples over a power function with exponent 1.5.
     */
    public final SampledCurve curve;
    public float totalUsage;
    public long windowStart;
    public float minScore;

    public MostUsedAppsTask(
            CoroutineScope coroutineScope,
            CacheKeyMapper factory,
            Database source,
            SharedPreferences preferences,
            FeedRepository repository) {
        super(true, coroutineScope, factory, source, 20);
        this.preferences = preferences;
        this.repository = repository;
        // Read once here; because the field is final, later changes to the preference are not seen
        // by this instance.
        this.showMostUsed = preferences.getBoolean("dralalio.launcher.key.SHOW_MOST_USED_APPS", true);
        this.curve = new SampledCurve(32, new PowerScaleFunction(1.5d));
    }

    public final boolean showMostUsed;

    @Override
    public void publish(Object obj) {
        // The argument must be the MostUsedAppsParams that fetchPage returned, or the cast throws
        // ClassCastException.
        MostUsedAppsParams mostUsedAppsParams = (MostUsedAppsParams) obj;
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putInt("dralalio.launcher.key.HIGH_USAGE_COUNT_v2", mostUsedAppsParams.totalScore);
        edit.apply();
        this.repository.getDefaultFeed().setItems(mostUsedAppsParams.apps, false);
    }

    /**
     * Every condition must hold. For example, if totalUsage is 40 then minScore is 1.4, so an
     * entry with score 2.0, three counted uses and a selectable item passes.
     */
    public final boolean isEligible(UsageEntry<? extends LauncherItem> usageEntry) {
        return this.showMostUsed && usageEntry.score >= this.minScore && usageEntry.usageCount >= 3.0f && usageEntry.item.isSelectable();
    }

    @Override
    public Object fetchPage(CacheKeyMapper.Factory factory) {
        AppLog.instance.log("doInBackground");
        // Entries keep the array positions of the app shortcuts, so a type-0 event id can index
        // usageEntryArr directly; null slots stay null and are skipped later.
        AppShortcut[] items = getSource().getAllAppShortcuts();
        int length = items.length;
        UsageEntry[] usageEntryArr = new UsageEntry[length];
        int length2 = items.length;
        for (int i = 0; i < length2; i++) {
            AppShortcut item = items[i];
            if (item != null) {
                usageEntryArr[i] = new UsageEntry(item);
            }
        }
        Iterable shortcuts = getSource().getShortcutItems();
        // Presizes the list to the collection's size when it is known, otherwise to 10.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(shortcuts, 10));
        Iterator it = shortcuts.iterator();
        while (it.hasNext()) {
            arrayList.add(new UsageEntry((ShortcutItem) it.next()));
        }
        long currentTimeMillis = System.currentTimeMillis();
        // The window is 2,592,000,000 ms, i.e. 30 days back from now.
        this.windowStart = currentTimeMillis - 2592000000L;
        this.totalUsage = 0.0f;
        List<app.di.UsageEntry> queryRange = getDatabase().getSaveHeader().queryRange(currentTimeMillis - 2592000000L, currentTimeMillis);
        for (app.di.UsageEntry usageEvent : queryRange) {
            BoundsInfo usage = usageEvent.bounds;
            int i2 = usage.id;
            UsageEntry usageEntry = null;
            // kind 0 points into the app array, kind 2 to a shortcut by its id
            if (usage.type == 0) {
                // An id at or beyond the array length finds no entry, so the event is ignored.
                if (i2 < length) {
                    usageEntry = usageEntryArr[i2];
                }
            } else if (usage.type == 2) {
                // Linear search by sub id; the first shortcut with a matching id receives the
                // event.
                Iterator it2 = arrayList.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Object next = it2.next();
                    if (((ShortcutItem) ((UsageEntry) next).item).getKey().getSubId() == i2) {
                        usageEntry = (UsageEntry) next;
                        break;
                    }
                }
            }
            UsageEntry usageEntry2 = usageEntry;
            // An event counts only if it comes 600,000 ms (10 minutes) or more after the last
            // counted event for the same entry. For example, with a count at t, an event at t+5
            // min is dropped and one at t+12 min counts.
            if (usageEntry2 != null && usageEvent.timestamp >= usageEntry2.nextAllowedTime) {
                // The fraction is the event's age within the window; an event 15 days after
                // windowStart passes 0.5 to the curve.
                double updateInterpolation = this.curve.lookup(((double) (usageEvent.timestamp - this.windowStart)) / 2.592E9d);
                usageEntry2.score += (float) updateInterpolation;
                this.totalUsage += (float) updateInterpolation;
                usageEntry2.usageCount++;
                usageEntry2.nextAllowedTime = usageEvent.timestamp + 600000;
            }
        }
        ArrayList arrayList2 = new ArrayList();
        // Entries below 3.5% of the total weight are excluded; this has to be set before the
        // isEligible calls below.
        this.minScore = this.totalUsage * 0.035f;
        for (int i3 = 0; i3 < length; i3++) {
            UsageEntry usageEntry3 = usageEntryArr[i3];
            if (usageEntry3 != null) {
                // applyScore fills scaledScore and invokes the function only when the item's
                // priority differs from it.
                usageEntry3.applyScore(new ScoreFunction(usageEntry3, factory));
                if (isEligible(usageEntry3)) {
                    arrayList2.add(usageEntry3);
                }
            }
        }
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            UsageEntry usageEntry4 = (UsageEntry) it3.next();
            usageEntry4.applyScore(new ItemFunction(usageEntry4, factory));
            if (isEligible(usageEntry4)) {
                arrayList2.add(usageEntry4);
            }
        }
        CollectionsKt.sortWith(arrayList2, UsageOrder.BY_SCORE);
        ArrayList arrayList3 = new ArrayList();
        Iterator it4 = arrayList2.iterator();
        while (it4.hasNext()) {
            arrayList3.add(factory.createLauncherItem(((UsageEntry) it4.next()).item));
        }
        // Removal goes by the launcher items' equals, so items built by the factory drop out only
        // if they equal those already shown in the preference store or the root feed.
        arrayList3.removeAll(CollectionsKt.toSet(this.repository.getPreferenceStore().getCurrentItems()));
        arrayList3.removeAll(CollectionsKt.toSet(this.repository.getRootFeed().getCurrentItems()));
        // The total is scaled by 128 and truncated; for example, 12.34 becomes 1579.
        return new MostUsedAppsParams(arrayList3, (int) (this.totalUsage * 128.0f));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final class MostUsedAppsParams {
        public final List<LauncherItem> apps;
        public final int totalScore;

        public MostUsedAppsParams(List<? extends LauncherItem> list, int i) {
            this.apps = (List<LauncherItem>) list;
            this.totalScore = i;
        }
    }

    public final class UsageEntry<T extends LauncherItem> {
        public long nextAllowedTime;
        public float score;
        public final T item;
        public int scaledScore;

        public int usageCount;

        public UsageEntry(T item) {
            this.item = item;
        }

        /**
         * Scores under 1 map to 0; otherwise the score is multiplied by 128 and truncated, so a
         * score of 3.2 gives 409. The block runs only when the item's current priority differs
         * from that value.
         */
        public final void applyScore(Function1<? super T, Unit> block) {
            int i;
            if (this.score < 1.0f) {
                i = 0;
            } else {
                // scaled score is capped at 65534
                i = Math.min((int) (this.score * 128.0f), 65534);
            }
            this.scaledScore = i;
            if (this.item.getPriority() != i) {
                block.invoke(this.item);
            }
        }
    }
}
