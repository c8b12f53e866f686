/*
 * Specialises FeedList to track a single current item. insertItem is routed through setItem, which
 * removes, adds or replaces so that the list ends up holding only the target. getCurrentItem reads
 * the first entry. After each inherited updateItems, the callback receives this list plus the
 * first added and first removed items, either of which may be null.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedItemList extends FeedList {

  public final PairCallback callback;

  public SortedItemList(FeedUpdater updater, PairCallback callback, int imageWidth, int imageHeight, LauncherItem item, Comparator<LauncherItem> comparator) {
    // A null initial item starts the list empty; otherwise the list starts with that single item.
    super(updater, imageWidth, imageHeight, item != null
        ? Collections.singletonList(item)
        : CollectionsKt.emptyList(), comparator);
    this.callback = callback;
  }

  public SortedItemList(FeedUpdater updater, PairCallback callback, int imageWidth, int imageHeight, LauncherItem item, Comparator<LauncherItem> comparator, int unused) {
    // Always starts empty with a null comparator; the given item, comparator and last argument are
    // not used.
    this(updater, callback, imageWidth, imageHeight, null, null);
  }

  @Override
  public void updateItems(List<? extends LauncherItem> added, List<? extends LauncherItem> removed, List<? extends LauncherItem> modified, List<? extends LauncherItem> updated, boolean a, boolean b) {
    // The base update runs first, so the callback sees the list already changed.
    super.updateItems(added, removed, modified, updated, a, b);
    callback.apply(this,
        CollectionsKt.firstOrNull(added),
        CollectionsKt.firstOrNull(removed));
  }

  public final void setItem(LauncherItem target) {
    LauncherItem existing = getCurrentItem();
    // Equal items, including both being null, leave the list untouched and trigger no update.
    if (Intrinsics.areEqual(existing, target)) {
      return; // no-op
    }
    if (existing != null && target == null) {
      removeItem(existing);
    } else if (existing == null && target != null) {
      addItem(target);
    } else {
      // Both items are non-null and differ, so the whole contents are replaced by the target
      // alone.
      setItems(Collections.singletonList(target), false);
    }
  }

  public final LauncherItem getCurrentItem() {
    return CollectionsKt.firstOrNull(items);
  }

  @Override
  public void insertItem(LauncherItem item) {
    setItem(item);
  }

}
