/*
 * Keeps the launcher's current Screen, switches between screens and drives an ItemListAdapter of
 * ListItem2 rows. Every screen change goes through switchScreen, which runs the transition
 * listeners, swaps the screen with exit/hide and show/enter calls and publishes the new screen's
 * HomeMode through liveScreen, read outside as screenData. navigateToNext, showHome, openSearch
 * and dispatchEvent build or pick a target and pass it to switchScreen. The constructor registers
 * this object with the notification dots controller and the feed repository. Of the callbacks it
 * implements, onItemsChanged sends restore requests, onEntryUpdated batches shortcut entries and
 * onComplete refreshes due clock rows, while focus and scroll requests go to the activity's event
 * flow.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class DockLayout implements ActivityCallbacks, NotificationDotsController.QueryListener, FeedUpdater
{
   /**
    * Null until the first switchScreen assignment; isEmpty tests for that, while getScreenState
    * and switchScreen dereference it.
    */
   public Screen currentScreen;
   public final LauncherComponent context;
   public final Reporter holder;
   public final Dispatcher listeners;
   /**
    * Set true only between the start of a switch and the assignment of the new screen in
    * switchScreen; a nested switchScreen call seen in that window throws.
    */
   public boolean transitioning;
   public boolean attached;
   public AppSearchSection animation;
   /**
    * Batch of changed ShortcutTargets from onEntryUpdated; flushRunnable is posted when an entry
    * arrives while this list is empty.
    */
   public List<ShortcutTarget> items;
   public HomeScreen presenter;
   public final ComponentHolder screenStore;
   public final NetworkClient state;
   public final TransitionHelper transitionHelper;
   public final TransitionInfo transitionInfo;
   public final FeedRepository parent;
   public final ActivityHooks activityHooks;
   public final ReplyController controller;
   public final TransitionHolder transitionHolder;
   public final ItemListAdapter adapterHelper;
   public final SwipeActionCallback layoutHelper;
   public final SingleEventLiveData<FinishAction> pendingQueue;
   public final Handler mainHandler;
   /**
    * Written only by switchScreen through setValue, which LiveData allows on the main thread only,
    * so screen switches must happen there.
    */
   public final MutableLiveData<HomeMode> liveScreen;
   /**
    * Same object as liveScreen, typed as read-only LiveData for observers.
    */
   public final LiveData<HomeMode> screenData;
   public final Runnable flushRunnable;
   /**
    * Starts empty; each entry's goToHome runs in list order from switchScreen.
    */
   public final Collection<Listener> transitionListeners;
   /** The item loader LauncherComponent builds from transitionHelper.source (M1's ItemLoader). */
   public ItemLoader loader;

   public DockLayout(
           LauncherComponent launcherContext,
           ComponentHolder screenStore,
           NetworkClient helperHolder,
           TransitionHelper transitionHelper,
           Dispatcher screenHelper,
           TransitionInfo transitionInfo,
           FeedRepository callbacks,
           ActivityHooks activityHooks,
           ReplyController controller,
           TransitionHolder transitionHolder,
           Reporter holder,
           PopupWidgetPresenter popupWidgetPresenter,
           NetworkStatus initialState,
           UrlResolver dragDropHelper,
           NotificationDotsController notificationPresenter)
   {
      context = launcherContext;
      this.screenStore = screenStore;
      state = helperHolder;
      this.transitionHelper = transitionHelper;
      listeners = screenHelper;
      this.transitionInfo = transitionInfo;
      parent = callbacks;
      this.activityHooks = activityHooks;
      this.controller = controller;
      this.transitionHolder = transitionHolder;
      this.holder = holder;
      // The adapter receives this object along with the popup presenter and the url resolver; its
      // item list is what setItems, notifyFocusChanged and onComplete walk.
      adapterHelper = new ItemListAdapter(launcherContext, initialState, this, popupWidgetPresenter, dragDropHelper);
      attached = true;
      layoutHelper = new SwipeActionCallback(adapterHelper, initialState, 0, 0, 12);
      pendingQueue = new SingleEventLiveData<>();
      items = new ArrayList<>();
      // Bound to the main looper so flushRunnable runs on the UI thread whichever thread posts it.
      mainHandler = new Handler(Looper.getMainLooper());
      liveScreen = new MutableLiveData<>();
      screenData = liveScreen;
      flushRunnable = new IndexedRunnable(this, 4);
      transitionListeners = new ArrayList<>();
      // Registers this object with the dots controller's listener list and the feed repository, so
      // their callbacks reach the overrides below from construction on.
      notificationPresenter.getListeners().add(this);
      callbacks.addListener(this);
   }

   public final HomeScreen getPresenter() {
      HomeScreen p = presenter;
      if (p != null) {
         return p;
      } else {
         return null;
      }
   }


   public final Screen getCurrentScreen() {
      Screen s = currentScreen;
      if (s != null) {
         return s;
      } else {
         return null;
      }
   }

   @Override
   public boolean matches(NotificationActionHolder actionHolder, CharSequence text) {
      return false;
   }


   public final AppSearchSection getAnimation() {
      AppSearchSection a = animation;
      if (a != null) {
         return a;
      } else {
         return null;
      }
   }
   @Override
   public void onSessionChanged(ActiveMediaTracker.ActiveSession session) {

   }
   /**
    * Reads the state of the current screen; with no screen yet, getCurrentScreen returns null and
    * this throws NullPointerException.
    */
   public final HomeMode getScreenState() {
      HomeMode screenSession = getCurrentScreen().state;
      return screenSession;
   }


   /**
    * Builds a StartScreen from the five parts of the Dispatcher with a null first argument; true
    * only if switchScreen actually replaced the screen.
    */
   public final boolean navigateToNext() {
      Dispatcher info = listeners;
      boolean result = switchScreen(new StartScreen(null, info.first, info.second, info.third, info.fourth, info.fifth));
      return result;
   }
   public final void updateTransition(boolean isCurrent) {
      ReplyController controller = this.controller;
      FeedList state = controller.holder.getPreferenceStore();
      // The condition holds when the preference store's item list is empty: then a ReplyCallback
      // coroutine starts on the controller's scope in that scope's own context; otherwise a
      // ReplyRequest carrying isCurrent and the queue's source and target is submitted and flag 8
      // is set on the channel.
      if ((!state.items.isEmpty() ? 1 : 0) == 0) {
         BuildersKt.launch(controller.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplyCallback(controller));
      } else {
         controller.submit(new ReplyRequest(isCurrent,
                 controller.queue.source, controller.queue.target));
         controller.channel.setFlag(8L, true);
      }
   }

   /**
    * Launches (as a tap does) the changeId-th focusable, non-divider item, counting from the first visible
    * position (or 0 when that is null). With changeId 2, the first matching view is skipped and
    * the second one is launched. Positions with no bound ListItem holder are skipped and do not
    * count. changeId must be at least 1.
    */
   public final void notifyFocusChanged(TileGridController listManager, int changeId) {
      // Equivalent to require(changeId > 0): zero or negative values throw before any view is
      // looked at.
      if ((changeId > 0 ? 1 : 0) == 0) {
         throw new IllegalArgumentException("Failed requirement.");
      } else {
         Integer startIdx = listManager.firstVisiblePosition();
         // A null first visible position starts the scan at adapter position 0.
         int startIdx2 = startIdx != null ? startIdx : 0;
         int index = 1;
         int focusRemaining;
         List itemList;
         int itemCount;
         int i;
         ListItem2 item;
         TileViewHolder itemView;
         View view;
         // focusRemaining reduces to changeId and index numbers qualifying views from 1; if the
         // scan reaches the end of the list with fewer than changeId qualifying views, the method
         // returns without launching anything.
         for(focusRemaining = 1 + (changeId + -1), itemList = adapterHelper.getItems(), itemCount = itemList.size(),
             i = startIdx2; i < itemCount; ++i) {
            item = (ListItem2) itemList.get(i);
            // RecyclerView returns null for positions with no laid-out holder, such as rows
            // scrolled off screen, and holders of other types are treated the same way.
            RecyclerView.ViewHolder childHolder = listManager.getRecyclerView().findViewHolderForAdapterPosition(i);
            if (childHolder instanceof TileViewHolder) {
               itemView = (TileViewHolder)childHolder;
            } else {
               itemView = null;
            }

            if (itemView != null) {
               view = itemView.itemView;
               if (!(item instanceof DividerItem) && view.isFocusable()) {
                  if (focusRemaining == index) {
                     // Returning right after the click means at most one item is launched per
                     // call.
                     item.onClick(context, itemView, view);
                     return;
                  }

                  ++index;
               }
            }
         }
      }
   }

   public final void setItems(List<? extends ListItem2> items, boolean animate) {
      ItemListAdapter helper = this.adapterHelper;
      // An empty adapter takes the new list as one inserted range, so 4 new items give
      // notifyItemRangeInserted(0, 4).
      if (helper.getItems().isEmpty()) {
         helper.setItems(items);
         helper.notifyItemRangeInserted(0, items.size());
      } else if (animate) {
         int oldSize = helper.getItems().size();
         helper.notifyItemRangeRemoved(0, oldSize);
         helper.setItems(items);
         helper.notifyItemRangeInserted(0, items.size());
      } else {
         // Otherwise DiffUtil compares the current and new lists synchronously on the calling
         // thread, and the result goes to the adapter together with the new list.
         helper.applyDiffResult(items, DiffUtil.calculateDiff(new ItemListAdapter.ItemDiffCallback(helper.getItems(), items)));
      }

   }

   public final boolean showHome() {
      // Passes the presenter as it is, null included; returns false when it is already the current
      // screen.
      boolean result = this.switchScreen(this.getPresenter());
      return result;
   }

   @Override
   public void onItemsChanged(FeedList repository, List<? extends LauncherItem> list,
           List<? extends LauncherItem> previousList, Collection<? extends LauncherItem> added,
           Collection<? extends LauncherItem> removed, boolean changed, boolean fromSync) {
      // Only changes that do not come from sync, on a repository whose feedKind is 1, are handled;
      // all others are ignored.
      if (!fromSync && repository.feedKind == 1) {
         List<ShortcutTarget> target = kotlin.collections.CollectionsKt.emptyList();
         RestoreRequest.Companion companion = RestoreRequest.Companion;
         int packed = repository.feedId;
         Objects.requireNonNull(companion);
         // lower 24 bits and upper 8 bits of the packed value
         List requests = Collections.singletonList(new RestoreRequest(packed & 16777215, packed >>> 24));
         // The presenter gets an empty target list together with this single restore request.
         this.getPresenter().refreshChangedItems(target, requests);
         AppSearchSection section = this.getAnimation();
         // An attached section refreshes at once; otherwise only its restart-pending flag is set.
         if (section.isAttached()) {
            section.refresh();
         } else {
            section.setRestartPending(true);
         }
      }

   }
   @Override
   public void onChildrenChanged(Set<? extends LauncherItem> selected, Set<? extends LauncherItem> added,
           Set<? extends LauncherItem> removed) {
   }

   public final void dispatchEvent(LauncherItem item, IconPackResources iconPack) {
      TransitionHolder transitionHolder = this.transitionHolder;
      // Opens an icon search for this item and icon pack, built with the eight parts of
      // transitionHolder; the result of the switch is discarded.
      switchScreen(new CustomIconSearchSection(iconPack, item,
              transitionHolder.first,
              transitionHolder.second,
              transitionHolder.third,
              transitionHolder.fourth,
              transitionHolder.fifth,
              transitionHolder.sixth,
              transitionHolder.seventh,
              transitionHolder.eighth));
   }

   public final void removeItemAt(int index) {
      ItemListAdapter helper = this.adapterHelper;
      // Nothing leaves the adapter's list here: the row at index is only reported changed with a
      // null payload, so RecyclerView rebinds it fully.
      helper.notifyItemRangeChanged(index, 1, (Object)null);
   }
   public final boolean openSearch() {
      TransitionInfo info = transitionInfo;
      // The search screen receives the presenter plus the sixteen parts of transitionInfo; true
      // only when the switch happened.
      boolean result = switchScreen(new SearchSuggestProvider(this.getPresenter(), info.first, info.second, info.third, info.fourth, info.fifth, info.sixth, info.seventh, info.eighth, info.ninth, info.tenth, info.eleventh, info.twelfth, info.thirteenth, info.fourteenth, info.fifteenth, info.sixteenth));
      return result;
   }
   @Override
   public void onComplete() {
      // One timestamp is taken for the whole pass, so every clock row is compared against the same
      // moment.
      long now = System.currentTimeMillis();
      Iterator<? extends ListItem2> iter = adapterHelper.getItems().iterator();
      int idx = 0;
      while (iter.hasNext()) {
         Object next = iter.next();
         int prevIndex = idx;
         // idx becomes negative only after int overflow past Integer.MAX_VALUE items, and then the
         // Kotlin helper throws.
         if (prevIndex < 0) {
            kotlin.collections.CollectionsKt.throwIndexOverflow();
            throw null;
         }
         ListItem2 ListItem2 = (ListItem2) next;
         idx = idx + 1;
         if (ListItem2 instanceof ClockItem) {
            RelativeTimeFormatter formatter = ((ClockItem) ListItem2).holder.getData().formatter;
            // A clock row is due when its formatter exists and now is past nextUpdateTime: with
            // nextUpdateTime 1000 and now 1500 the row is notified with payload 3, while a null
            // formatter is never due.
            boolean b = formatter == null ? false : now > formatter.nextUpdateTime;
            if (b) {
               adapterHelper.notifyItemChanged(prevIndex, 3);
            }

         }
      }
   }

   /**
    * Runs every registered transition listener's goToHome before anything else, even when
    * the target equals the current screen and the call returns false. Returns true only when the
    * current screen was actually replaced. Re-entering while a switch is in progress throws
    * IllegalArgumentException instead of nesting a second switch.
    */
   public final boolean switchScreen(Screen target) {
      Iterator transitionListener = transitionListeners.iterator();
      while (transitionListener.hasNext()) {
         ((DockLayout.Listener) transitionListener.next()).goToHome();
      }
      // Intrinsics.areEqual is a null-safe equals, so a target equal to the current screen, even
      // as a distinct instance, leaves everything unchanged.
      if (Intrinsics.areEqual(this.getCurrentScreen(), target)) {
         return false;
      } else {
         if (!this.transitioning) {
            this.transitioning = true;
            // The outgoing screen gets onExit first and is hidden only if its host is visible; the
            // incoming one is shown under the same condition.
            this.getCurrentScreen().onExit();
            if (this.getCurrentScreen().isHostVisible()) {
               this.getCurrentScreen().hide();
            }

            this.currentScreen = target;
            if (target.isHostVisible()) {
               target.show();
            }

            // The flag is cleared before onEnter, so the new screen's onEnter may itself call
            // switchScreen without hitting the re-entry check.
            this.transitioning = false;
            this.getCurrentScreen().onEnter();
            // Observers see the new HomeMode only after onEnter has run.
            this.liveScreen.setValue(this.getScreenState());
            return true;
         } else {
            throw new IllegalArgumentException("Updated screen during screen transition".toString());
         }
      }
   }

   @Override
   public void unregisterListener() {

   }
   @Override
   public void onEntryUpdated(ShortcutTarget target, boolean changed) {
      if (!changed) {
         return;
      }
      // Checking emptiness before adding means only the first entry of a batch posts the runnable;
      // later entries just join the list until it is emptied again.
      if (this.items.isEmpty()) {
         this.mainHandler.post(flushRunnable);
      }

      this.items.add(target);
   }
   /** The mode of the screen shown now (HomeActivity's home press compares it with HOME). */
   public final HomeMode currentScreen() {
      return getScreenState();
   }

   /** No screen is shown yet (a Screen without a parent displays only then). */
   public final boolean isEmpty() {
      return currentScreen == null;
   }

   /** A drag asks to move the row at from to to: the current screen decides (Screen.canMoveItem). */
   public final boolean onItemMove(int from, int to) {
      // Throws NullPointerException when no screen is set yet.
      return getCurrentScreen().canMoveItem(from, to);
   }

   /**
    * Implemented by the objects in transitionListeners; goToHome is their only hook into screen
    * switching.
    */
   public static interface Listener {
      public void goToHome();
   }

   /** The focus target the Tab/gamepad keys moved to last (null before the first move). */
   private ScrollType focusTarget;

   /**
    * The home screen's focus targets in turn (HomeActivity's Tab and gamepad keys): the search
    * field of the toolbar, then the list (back at its first row), then the search field again.
    */
   public final ScrollType nextFocusTarget() {
      // Only SHOW_KEYBOARD_FOR_TOOLBAR_EDIT_TEXT maps to SCROLL_TO_TOP, and null or any other
      // value maps back to the keyboard target; the state moves only through focus, so callers
      // must pass this result to focus for the cycle to advance.
      return focusTarget == ScrollType.SHOW_KEYBOARD_FOR_TOOLBAR_EDIT_TEXT
            ? ScrollType.SCROLL_TO_TOP : ScrollType.SHOW_KEYBOARD_FOR_TOOLBAR_EDIT_TEXT;
   }

   /** Moves focus to target: the activity's event flow (SearchJob) focuses the field or the list. */
   public final void focus(ScrollType target) {
      focusTarget = target;
      activityHooks.getEventFlow().tryEmit(target);
   }

   /**
    * The home widget was added, removed or replaced (HomeScreen.apply): the list goes back to its
    * first rows, where the widget row sits.
    */
   public final void onWidgetChanged() {
      // focusTarget is left as it was, so the Tab/gamepad cycle continues from the last focus
      // call.
      activityHooks.getEventFlow().tryEmit(ScrollType.SCROLL_TO_TOP);
   }

   /** Goes back to the home screen (EditShortcutItem.handleTap's list-holder call; = showHome, inferred). */
   public final boolean showHandle() {
      return showHome();
   }
}
