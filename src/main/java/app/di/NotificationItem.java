/*
 * Wraps one posted status-bar notification together with its ranking data and actions, and derives
 * at construction the flags the launcher acts on: group summary, dismissible, messaging, group
 * conversation and a layout rank. Equality and hashing rest on the notification key alone, while
 * compareTo and compareSortKey give display orders that rank by layout, sentiment, importance,
 * category, time and sort key. Text is bound into popup and collapsed view holders from a lazily
 * built ViewState and a PopupCache held in an AtomicReference, which getOrCreateCache fills and
 * refresh swaps. User actions (opening the content intent, dismissing, cancelling, opening
 * notification settings) route through NotificationListener and record a dismiss reason once.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import android.widget.Toast;
import kotlin.LazyKt;
import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;
import dralalio.launcher.notification.NotificationListener;

import com.google.android.material.chip.Chip;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Two items are equal when their keys match, whatever their ranking data, post time or actions.
 */
public final class NotificationItem implements NotificationInfo, Comparable<NotificationItem> {
  public static final Companion Companion = new Companion(null);

  /**
   * An item in one of these categories stays at layoutType 1 instead of 2; a null category is not
   * in the set, so it counts as visible.
   */
  public static final Set<String> ignoredCategories = SetsKt.setOf(new String[]{"promo", "sys",
      "progress", "err", "service"});

  /**
   * A template outside this set forces layoutType 0; MediaStyle is not listed, so a media-style
   * template gets 0, while a null template skips this check.
   */
  public static final Set<String> knownStyles = SetsKt.setOf(new String[]{"android.app.Notification$Style",
      "android.app.Notification$MessagingStyle", "android.app.Notification$BigTextStyle",
      "android.app.Notification$InboxStyle", "android.app.Notification$BigPictureStyle",
      "android.app.Notification$DecoratedCustomViewStyle"});

  public boolean expanded;

  /**
   * Stays null until recordDismiss runs; the codes passed from this class are -2 and -5 from
   * dismiss and -3 and -6 from openContentIntent.
   */
  public Integer dismissReason;

  public Long lastSeenTime;

  /**
   * Wall-clock milliseconds, set in the same call as dismissReason.
   */
  public Long dismissTime;

  public final Context context;

  public final StatusBarNotification statusNotification;

  public final NotificationRankingInfo data;

  public final Collection<ActionData> actions;

  /**
   * Picks the cancel path (removal from the listener's store instead of a system cancel) and which
   * reason codes dismiss and openContentIntent pass.
   */
  public final boolean inPopup;

  /**
   * Package and user pair; resolveKey returns it, and openNotificationSettings compares its user
   * with the current one.
   */
  public final ShortcutTarget packageKey;

  public final Notification notification;

  public final Bundle extras;

  public final String category;

  public final String template;

  /**
   * Serves as hashCode and as the quick reject in isSameNotification.
   */
  public final int keyHash;

  public final boolean groupSummary;

  public final boolean dismissible;

  public final Lazy viewStateLazy;

  /**
   * Empty until getOrCreateCache or bindPopupView's caller builds a PopupCache; refresh swaps it
   * only when it is set.
   */
  public AtomicReference<PopupCache> cachedState;

  public final boolean messaging;

  public final boolean isGroupConversation;

  public final Lazy mediaStyleLazy;

  /**
   * First sort key in compareTo, higher first; 0 also makes isBasicLayout true.
   */
  public final int layoutType;

  public NotificationItem(Context context, StatusBarNotification statusNotification, NotificationRankingInfo data, Collection<ActionData> actions, boolean inPopup) {
    this.context = context;
    this.statusNotification = statusNotification;
    this.data = data;
    this.actions = actions;
    this.inPopup = inPopup;
    this.packageKey = new ShortcutTarget(statusNotification.getPackageName(), statusNotification.getUser());
    this.notification = statusNotification.getNotification();
    this.extras = this.notification.extras;
    this.category = this.notification.category;
    this.template = this.extras.getString("android.template");
    // Must follow the statusNotification assignment, because getKey reads that field.
    this.keyHash = this.getKey().hashCode();
    // Both a non-null group name and the summary flag are needed; a summary flag without a group
    // leaves this false.
    this.groupSummary = ((this.notification.getGroup() != null) && ((this.notification.flags & (Notification.FLAG_GROUP_SUMMARY)) != 0));
    // True unless the ongoing-event flag is set; an ongoing item makes dismiss return false
    // without recording a reason.
    this.dismissible = ((this.notification.flags & (Notification.FLAG_ONGOING_EVENT)) != Notification.FLAG_ONGOING_EVENT);
    // Defers ViewState construction to the first getViewState call, by which time every field
    // above has been set.
    final class ViewStateInitializer extends Lambda implements Function0 {
      public ViewStateInitializer() {
        super(0);
      }

      @Override
      public Object invoke() {
        return new ViewState(NotificationItem.this);
      }
    }
    this.viewStateLazy = LazyKt.lazy(new ViewStateInitializer());
    this.cachedState = new AtomicReference<>();
    // Any one of three signals suffices: a parent channel id, category "msg", or a MessagingStyle
    // template.
    this.messaging = ((((data.parentChannelId != null) || Intrinsics.areEqual(this.category, "msg")) || Intrinsics.areEqual(this.template, "android.app.Notification$MessagingStyle")) != false);
    // Always false for non-messaging items; on Pie and later it reads the platform boolean extra,
    // on Nougat up to Pie it only checks that a conversation title is present, and before Nougat
    // it is false.
    this.isGroupConversation = ((this.messaging) && (AndroidVersions.isAtLeastPie ? this.extras.getBoolean("android.isGroupConversation") : ((AndroidVersions.isAtLeastNougat) && (this.extras.containsKey("android.conversationTitle")))));
    // Runs once, on the first isMediaStyle call; any of the media template, the "transport"
    // category, a media session extra or the custom-view flag makes it true.
    final class MediaStyleCheck extends Lambda implements Function0 {
      public MediaStyleCheck() {
        super(0);
      }

      @Override
      public Object invoke() {
        return Intrinsics.areEqual(NotificationItem.this.template, "android.app.Notification$MediaStyle")
            || Intrinsics.areEqual(NotificationItem.this.category, "transport")
            || NotificationItem.this.extras.get("android.mediaSession") != null
            || NotificationItem.this.extras.getBoolean("android.contains.customView", false);
      }
    }
    this.mediaStyleLazy = LazyKt.lazy(new MediaStyleCheck());
    // 0 for unknown styles, 3 for messaging, 2 for other visible categories, 1 otherwise
    int layout = 1;
    // Example: a BigTextStyle item that may badge, is not suspended, is dismissible, has default
    // importance, is not messaging and has category "email" ends at 2; the same item with category
    // "promo" stays at 1.
    if (this.template != null && !knownStyles.contains(this.template)) {
      layout = 0;
    } else if (data.canShowBadge && !data.isSuspended) {
      // Ongoing items and items at IMPORTANCE_MIN also stay at 1.
      if (this.dismissible && data.importance != NotificationManager.IMPORTANCE_MIN) {
        if (this.messaging) {
          layout = 3;
        } else if (!CollectionsKt.contains(ignoredCategories, this.category)) {
          layout = 2;
        }
      }
    }
    this.layoutType = layout;
  }

  // Applies the default arguments selected by the bit mask.
  public NotificationItem(Context context, StatusBarNotification statusNotification, NotificationRankingInfo data, Collection actions, boolean inPopup, int defaults) {
    // Bit 8 substitutes an empty action list and bit 16 forces inPopup to false; other bits are
    // ignored.
    this(context, statusNotification, data, (defaults & 8) != 0 ? CollectionsKt.emptyList() : actions, (defaults & 16) != 0 ? false : inPopup);
  }

  // Copies another item, replacing the values not selected by the bit mask.
  public NotificationItem(NotificationItem item, NotificationRankingInfo data, Collection actions, boolean inPopup, int defaults) {
    // Bit 2 keeps item.data, bit 4 keeps item.actions, bit 8 forces inPopup false; for example
    // defaults 6 keeps data and actions and takes only inPopup from the arguments. The copy
    // re-derives every flag and starts with its own lazy view state and an empty popup cache.
    this(item.context, item.statusNotification, (defaults & 2) != 0 ? item.data : data,
        (defaults & 4) != 0 ? item.actions : actions, (defaults & 8) != 0 ? false : inPopup);
  }

  /**
   * Bit 2 drops the view, so no source bounds or view-based options are used. Bit 4 forces the
   * app-level settings screen. Returns false without launching anything when the item belongs to a
   * user other than config.getMyUserHandle(). A failed launch still returns true, because the user
   * matched.
   */
  public static boolean openNotificationSettings(NotificationItem item, AppConfig config, View view, boolean appSettings, int defaults) {
    if ((defaults & 2) != 0) {
      view = null;
    }
    boolean opened = true;
    if ((defaults & 4) != 0) {
      appSettings = true;
    }
    // A null-safe comparison, so a null user on either side counts as a mismatch unless both are
    // null.
    if (!Intrinsics.areEqual(item.packageKey.user, config.getMyUserHandle())) {
      opened = false;
    } else {
      String channelId = item.data.channelId;
      String action = appSettings ? "android.settings.APP_NOTIFICATION_SETTINGS"
          : "android.settings.CHANNEL_NOTIFICATION_SETTINGS";
      Intent intent = new Intent(action);
      // The app-level screen gets the channel id twice, as a direct extra and inside the
      // show-fragment-args bundle, under the same key.
      if (appSettings) {
        Bundle args = new Bundle();
        intent.putExtra(":settings:fragment_args_key", channelId);
        args.putString(":settings:fragment_args_key", channelId);
        intent.putExtra(":settings:show_fragment_args", args);
      } else {
        // The channel screen takes the id through the public CHANNEL_ID extra; both screens also
        // receive the package name below.
        intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
      }
      Intent settingsIntent = intent.putExtra("android.provider.extra.APP_PACKAGE",
          item.packageKey.packageName);
      Context context = item.context;
      ErrorLogger.applyTaskFlags(settingsIntent, false, 1);
      // Source bounds come from the view's on-screen rectangle and are cleared when no view is
      // given.
      settingsIntent.setSourceBounds(view != null ? AppUtils.getScreenBounds(view) : null);
      ActivityOptionsHelper optionsHelper = ActivityOptionsHelper.INSTANCE;
      Bundle options = optionsHelper.makeOptions(view);
      // When makeOptions yields nothing, for example with no view, default options for the context
      // are used instead.
      Bundle launchOptions = options == null ? optionsHelper.defaultOptions(context) : options;
      try {
        context.startActivity(settingsIntent, launchOptions);
      } catch (ActivityNotFoundException e) {
        // A missing settings activity only shows a short toast; any other failure is shown as an
        // error and reported.
        Toast.makeText(context, R.string.error_app_not_available, 0).show();
      } catch (Exception e) {
        ErrorReporter notifier = ErrorReporter.INSTANCE;
        notifier.showError(context, R.string.error_unknown);
        notifier.report(e, null);
      }
    }
    return opened;
  }

  @Override
  public boolean isGroupSummary() {
    return this.groupSummary;
  }

  /**
   * The reason is recorded before anything else, so it is kept even when no listener is running
   * and false is returned; false comes only from that case.
   */
  public final boolean cancel(NotificationDotsController notificationDotsController, int reason) {
    recordDismiss(reason);
    NotificationListener listener = NotificationListener.Companion.getInstance();
    boolean cancelled = true;
    if (listener == null) {
      ErrorLogger.logException(new IllegalStateException("Listener is null"), null);
      cancelled = false;
    } else if (this.inPopup) {
      // Popup items are only removed from the listener's store; the system notification is left
      // alone.
      EventBatcher store = listener.notificationStore;
      if (store != null) {
        store.remove(this, false);
      }
    } else {
      try {
        // Cancel the group summary too, so that the group does not stay behind
        if (!this.groupSummary && getGroup() != null) {
          // The representative's key is cancelled before this item's own key.
          NotificationItem representative = listener.findGroupRepresentative(this);
          if (representative != null) {
            listener.cancelNotification(representative.getKey());
          }
        }
        listener.cancelNotification(getKey());
      } catch (Exception e) {
        listener.removeNotification(this, null);
        ErrorLogger.logException(e, null);
      }
    }
    return cancelled;
  }

  /**
   * The media check runs once; later calls read the cached Boolean.
   */
  public final boolean isMediaStyle() {
    return (Boolean) this.mediaStyleLazy.getValue();
  }

  /**
   * Differing cached hashes prove the keys differ, so the string comparison runs only on a hash
   * match.
   */
  public final boolean isSameNotification(NotificationItem notification) {
    String key = notification.getKey();
    int hashCode = notification.keyHash;
    if (this.keyHash != hashCode) {
      return false;
    }
    return Intrinsics.areEqual(getKey(), key);
  }

  /**
   * The same object, or the same key with an equal post time and equal ranking data.
   */
  public final boolean isSameContent(NotificationItem notification) {
    return this == notification || (isSameNotification(notification) && getPostTime() == notification.getPostTime() && Intrinsics.areEqual(this.data, notification.data));
  }

  /**
   * The first reason wins: after dismiss records -5, a later call with -6 changes neither reason
   * nor time.
   */
  public final void recordDismiss(int reason) {
    if (this.dismissReason != null) {
      return;
    }
    this.dismissReason = reason;
    this.dismissTime = System.currentTimeMillis();
  }

  /**
   * Group summaries come first (compare(1, 0) is 1, negated to -1), then items with a sort key
   * before those without, then sort keys in string order, and finally the natural order from
   * compareTo.
   */
  public final int compareSortKey(NotificationItem notification) {
    int compareInt = Intrinsics.compare(this.groupSummary ? 1 : 0, notification.groupSummary ? 1 : 0);
    if (compareInt != 0) {
      return -compareInt;
    }
    String sortKey = this.notification.getSortKey();
    String sortKey2 = notification.notification.getSortKey();
    if (sortKey != null) {
      if (sortKey2 == null) {
        return -1;
      }
      int compareTo = sortKey.compareTo(sortKey2);
      if (compareTo != 0) {
        return compareTo;
      }
    } else if (sortKey2 != null) {
      return 1;
    }
    return compareTo(notification);
  }

  public final ViewState getViewState() {
    return (ViewState) this.viewStateLazy.getValue();
  }

  /**
   * With no formatter the time view is hidden; otherwise the formatted time gets a space, bullet
   * and space in front.
   */
  public final void bindTime(BaseViewHolder holder) {
    ViewState state = getViewState();
    TimeFormatter timeFormatter = state.timeFormatter;
    String timeText;
    if (timeFormatter == null) {
      timeText = null;
    } else {
      CharSequence time = timeFormatter.format();
      // Reuse the cached text while the formatted time has not changed
      if (Intrinsics.areEqual(time, state.lastSubtextSource)) {
        timeText = state.cachedSubtext;
      } else {
        state.lastSubtextSource = time;
        timeText = state.cachedSubtext = " \u2022 " + time;
      }
    }
    TextView timeView = holder.timeView;
    boolean isTimeVisible = timeText != null && timeText.length() != 0;
    // 0 and 8 are View.VISIBLE and View.GONE.
    timeView.setVisibility(isTimeVisible ? 0 : 8);
    if (isTimeVisible) {
      timeView.setText(timeText);
    }
  }

  @Override
  public CharSequence getChannelName() {
    return this.data.channelName;
  }

  @Override
  public int getImportance() {
    return this.data.importance;
  }

  /**
   * Returns the stored cache when present; otherwise builds one and stores it only if the slot is
   * still empty.
   */
  public final PopupCache getOrCreateCache() {
    PopupCache cache = this.cachedState.get();
    if (cache != null) {
      return cache;
    }
    PopupCache newCache = new PopupCache(this);
    this.cachedState.compareAndSet(null, newCache);
    return newCache;
  }

  @Override
  public String getChannelId() {
    return this.data.channelId;
  }

  public final String getKey() {
    return this.statusNotification.getKey();
  }

  @Override
  public boolean isDismissible() {
    return this.dismissible;
  }

  @Override
  public boolean isMessaging() {
    return this.messaging;
  }

  @Override
  public boolean isBasicLayout() {
    return this.layoutType == 0;
  }

  @Override
  public String getCategory() {
    return this.category;
  }

  /**
   * Expanded binding reads the popup cache (text, title, picture, messages, actions); collapsed
   * binding reads the view-state defaults and empties the message and reply containers. Child rows
   * and chips are reused and only added or removed to match the needed count.
   */
  public final void bindPopupView(IconShapeManager iconManager, CoinFlipSettings settings, NotificationDotsController notificationDotsController,
      PopupCache cache, ExpandedViewHolder holder, boolean hideReplyAction, boolean showSender, boolean expanded, boolean showActions) {
    Intrinsics.areEqual(null, holder.contentView.getTag());
    CharSequence contentText;
    if (expanded) {
      contentText = cache.text;
    } else {
      contentText = getViewState().defaultText;
    }
    CharSequence sender = getViewState().sender;
    boolean hasText = !(contentText == null || contentText.length() == 0);
    TextView headerView = holder.headerView;
    // The header shows whenever text or sender is non-empty: with sender "A" and text "B" it reads
    // "A • B" if showSender is set, "B" if not, and just "A" when there is no text.
    boolean isHeaderVisible = hasText || !(sender == null || sender.length() == 0);
    headerView.setVisibility(isHeaderVisible ? 0 : 8);
    if (isHeaderVisible) {
      if (hasText) {
        if (showSender) {
          contentText = sender + " \u2022 " + contentText;
        }
      } else {
        contentText = sender;
      }
      headerView.setText(contentText);
    }
    bindTime(holder);
    // The large icon from the cache is shown in the app icon view in both modes.
    Drawable iconDrawable = cache.largeIcon;
    Drawable avatarDrawable;
    if (expanded) {
      avatarDrawable = cache.picture;
    } else {
      avatarDrawable = null;
    }
    CharSequence subtitle;
    if (expanded) {
      subtitle = cache.title;
    } else {
      subtitle = getViewState().defaultSubtitle;
    }
    boolean hasAvatar = avatarDrawable != null;
    holder.appIconView.setVisibility(0);
    holder.appIconView.setImageDrawable(iconDrawable);
    // Expanded mode hides the title view and puts cache.title into the text view; cache.title must
    // be non-null here, since its length is read without a null check.
    if (expanded) {
      holder.titleView.setVisibility(8);
      AppCompatTextView textView = holder.textView;
      boolean isSubtitleVisible = subtitle.length() > 0;
      textView.setVisibility(isSubtitleVisible ? 0 : 8);
      if (isSubtitleVisible) {
        textView.setText(subtitle);
      }
    } else {
      TextView titleView = holder.titleView;
      boolean isSubtitleVisible = !(subtitle == null || subtitle.length() == 0);
      titleView.setVisibility(isSubtitleVisible ? 0 : 8);
      if (isSubtitleVisible) {
        titleView.setText(subtitle);
      }
      holder.textView.setVisibility(8);
    }
    ImageView avatarView = holder.avatarView;
    avatarView.setVisibility(hasAvatar ? 0 : 8);
    if (hasAvatar) {
      avatarView.setImageDrawable(avatarDrawable);
      avatarView.setContentDescription(cache.pictureDescription);
    }
    List<PopupCache.UsageEntry> messageItems = cache.messages;
    int messageCount = messageItems.size();
    ViewGroup messageContainer = holder.messageContainer;
    if (expanded && messageCount != 0) {
      // Example: 5 messages and 2 existing rows inflate 3 more; 1 message and 3 rows remove 2 rows
      // starting at index 1.
      int diff = messageCount - messageContainer.getChildCount();
      if (diff != 0) {
        if (diff > 0) {
          for (int i = 0; i < diff; i++) {
            View newView = AppUtils.inflateView(messageContainer,
                R.layout.popup_tile_notification_conversation_item, false, 2);
            // The row's holder is kept as its tag and read back in the binding loop below.
            newView.setTag(new ConversationViewHolder(iconManager, newView));
            messageContainer.addView(newView);
          }
        } else {
          messageContainer.removeViews(messageCount, -diff);
        }
      }
      for (int index = 0; index < messageCount; index++) {
        PopupCache.UsageEntry messageItem = messageItems.get(index);
        ConversationViewHolder messageHolder = (ConversationViewHolder) ErrorLogger.getChildOrThrow(messageContainer, index)
            .getTag();
        messageHolder.messageImageView.setImageDrawable(messageItem.icon);
        TextView headerTextView = messageHolder.headerTextView;
        CharSequence messageHeader = messageItem.sender;
        boolean isHeaderTextVisible = !(messageHeader == null || messageHeader.length() == 0);
        headerTextView.setVisibility(isHeaderTextVisible ? 0 : 8);
        if (isHeaderTextVisible) {
          headerTextView.setText(messageHeader);
        }
        TextView contentView = messageHolder.contentTextView;
        CharSequence messageText = messageItem.text;
        boolean isContentVisible = !(messageText == null || messageText.length() == 0);
        contentView.setVisibility(isContentVisible ? 0 : 8);
        if (isContentVisible) {
          contentView.setText(messageText);
        }
      }
    } else if (messageContainer.getChildCount() > 0) {
      holder.messageContainer.removeAllViews();
    }
    if (expanded && showActions) {
      List<ActionData> replies = cache.actions;
      NotificationActionHolder replyHolder = cache.replyAction;
      int skippedActions;
      // With hideReplyAction set and a reply holder present, the first entry of cache.actions is
      // skipped.
      if (replyHolder != null && hideReplyAction) {
        skippedActions = 1;
      } else {
        skippedActions = 0;
      }
      Context context = holder.itemView.getContext();
      ViewGroup replyContainer = holder.replyContainer;
      replyContainer.getContext();
      int dynamicReplyCount = replies.size() - skippedActions;
      List<CharSequence> choices;
      if (replyHolder != null) {
        choices = replyHolder.choices;
      } else {
        choices = null;
      }
      // Example: 3 actions with one skipped give 2 action chips; with 3 reply choices the total is
      // 5, where indexes 0 and 1 show actions 1 and 2 and indexes 2 to 4 show choices 0 to 2.
      int replyCount = (choices != null ? choices.size() : 0) + dynamicReplyCount;
      int diff = replyCount - replyContainer.getChildCount();
      if (diff != 0) {
        if (diff > 0) {
          for (int i = 0; i < diff; i++) {
            // A chip may show an action on one pass and a choice on the next, so each pass below
            // resets its text, tag, icon, stroke and click listener.
            CheckBox chip = new Chip(context, null);
            chip.setTypeface(settings.getFontSet().resolveTypeface(true, true));
            replyContainer.addView(chip);
          }
        } else {
          replyContainer.removeViews(replyCount, -diff);
        }
      }
      int childCount = replyContainer.getChildCount();
      for (int index = 0; index < childCount; index++) {
        if (index < dynamicReplyCount) {
          ActionData action = replies.get(index + skippedActions);
          Chip chip = (Chip) ErrorLogger.getChildOrThrow(replyContainer, index);
          chip.setText(action.title);
          chip.setTag(action);
          chip.setChipIcon(action.icon);
          // Action chips have no outline; choice chips get a stroke width from resources.
          chip.setChipStrokeWidth(0.0F);
          chip.setOnClickListener(new PopupClickListener(this, notificationDotsController, cache, action));
        } else {
          float strokeWidth = context.getResources().getDimension(R.dimen.notification_reply_chip_stroke_width);
          CharSequence choice = choices.get(index - dynamicReplyCount);
          Chip chip = (Chip) ErrorLogger.getChildOrThrow(replyContainer, index);
          chip.setText(choice);
          chip.setTag(choice);
          chip.setChipIcon(null);
          chip.setChipStrokeWidth(strokeWidth);
          chip.setOnClickListener(new ReplyChoiceClickListener(notificationDotsController, replyHolder, chip, 0));
        }
      }
    } else if (holder.replyContainer.getChildCount() > 0) {
      holder.replyContainer.removeAllViews();
    }
  }

  /**
   * The header always shows the app item's description, while title and text show only when
   * isLarge is true; defaultSubtitle must be non-null, since its length is read directly.
   */
  public final void bindCollapsedView(LauncherItem appItem, BaseViewHolder holder, boolean isLarge) {
    ViewState cache = getViewState();
    CharSequence title = cache.defaultText;
    CharSequence longText = cache.defaultSubtitle;
    bindTime(holder);
    holder.headerView.setText(appItem.getDescription());
    boolean isTitleVisible = !(title == null || title.length() == 0) && isLarge;
    boolean isTextVisible = (longText.length() > 0) && isLarge;
    TextView titleView = holder.titleView;
    titleView.setVisibility(isTitleVisible ? 0 : 8);
    if (isTitleVisible) {
      titleView.setText(title);
    }
    AppCompatTextView textView = holder.textView;
    textView.setVisibility(isTextVisible ? 0 : 8);
    if (isTextVisible) {
      // Messaging text may span 3 lines and other text 1; setMaxLines is called only when the
      // value differs.
      int maxLines = 1;
      if (messaging) {
        maxLines = 3;
      }
      if (textView.getMaxLines() != maxLines) {
        textView.setMaxLines(maxLines);
      }
      textView.setText(longText);
    }
  }

  /**
   * Compares only the counts of smart actions and smart replies, so two lists of equal size but
   * different content count as the same.
   */
  public final boolean hasSameActions(NotificationItem oldItem) {
    return (this.data.smartActions.size() == oldItem.data.smartActions.size()) && (this.data.smartReplies.size() == oldItem.data.smartReplies.size());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NotificationItem)) {
      return false;
    }
    return isSameNotification((NotificationItem) obj);
  }

  @Override
  public int hashCode() {
    return this.keyHash;
  }

  /**
   * Ongoing items return false without recording anything; popup items cancel with reason -2,
   * others with -5.
   */
  public final boolean dismiss(NotificationDotsController notificationDotsController) {
    if (!this.dismissible) {
      return false;
    }
    return cancel(notificationDotsController, this.inPopup ? -2 : -5);
  }

  @Override
  public String getPackageName() {
    return this.statusNotification.getPackageName();
  }

  public long getPostTime() {
    return this.statusNotification.getPostTime();
  }

  /**
   * Returns the pair built at construction; the resolver argument is not consulted.
   */
  @Override
  public ShortcutTarget resolveKey(UserResolver appConfig) {
    return this.packageKey;
  }

  /**
   * Sends the content intent, or the full-screen intent when there is none. On Marshmallow and
   * later the send carries options built from rippleView.
   */
  public final boolean openContentIntent(NotificationDotsController notificationDotsController, View rippleView) {
    Notification notification = this.notification;
    PendingIntent contentIntent = notification.contentIntent;
    PendingIntent intent = contentIntent == null ? notification.fullScreenIntent : contentIntent;
    Context context = this.context;
    boolean opened = true;
    boolean sent;
    if (intent != null) {
      try {
        if (AndroidVersions.isAtLeastMarshmallow) {
          intent.send(context, 0, null, null, null, null,
              ActivityOptionsHelper.INSTANCE.makeOptions(rippleView));
        } else {
          intent.send();
        }
        sent = true;
      } catch (PendingIntent.CanceledException e) {
        sent = false;
      }
    } else {
      sent = false;
    }
    if (sent) {
      // After a successful send, an auto-cancel notification is cancelled with reason -3 in a
      // popup or -6 otherwise.
      if ((this.notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
        cancel(notificationDotsController, this.inPopup ? -3 : -6);
      }
    } else {
      // With no intent or a cancelled one, a toast is shown and false is returned.
      Toast.makeText(this.context, R.string.error_app_not_available, 0).show();
      opened = false;
    }
    return opened;
  }

  public final String getGroup() {
    return this.notification.getGroup();
  }

  /**
   * Higher layoutType, sentiment and importance come first; items with a category precede those
   * without; newer "when" values come first; the key string breaks remaining ties. Example: layout
   * 3 against 2 gives compare 1, negated to -1, so the messaging item sorts first.
   */
  @Override
  public int compareTo(NotificationItem notification) {
    int compareLayout = Intrinsics.compare(this.layoutType, notification.layoutType);
    if (compareLayout != 0) {
      return -compareLayout;
    }
    int compareLevel = Intrinsics.compare(this.data.userSentiment, notification.data.userSentiment);
    if (compareLevel != 0) {
      return -compareLevel;
    }
    int compareImportance = Intrinsics.compare(this.data.importance, notification.data.importance);
    if (compareImportance != 0) {
      return -compareImportance;
    }
    // Not negated: a null category maps to 1 and sorts after a non-null one.
    int compareCategory = Intrinsics.compare(this.category == null ? 1 : 0, notification.category == null ? 1 : 0);
    if (compareCategory != 0) {
      return compareCategory;
    }
    int compareLong = Intrinsics.compare(this.notification.when, notification.notification.when);
    if (compareLong != 0) {
      return -compareLong;
    }
    return getKey().compareTo(notification.getKey());
  }

  @Override
  public String toString() {
    return "Ln=(cc=" + getViewState() + ')';
  }

  @Override
  public Integer getUserSentiment() {
    return this.data.userSentiment;
  }

  @Override
  public boolean getHasParentChannel() {
    return this.data.parentChannelId != null;
  }

  public final int getAccentColor() {
    return AppUtils.instance.findMaxChroma(this.notification.color, -1, true, 3.0);
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
  }

  /**
   * Holds the three views of one conversation row, looked up once when the row is inflated and
   * stored as its tag.
   */
  public static final class ConversationViewHolder {
    public final ImageView messageImageView;

    public final TextView headerTextView;

    public final TextView contentTextView;

    public ConversationViewHolder(IconShapeManager iconManager, View itemView) {
      this.messageImageView = (ImageView) itemView.findViewById(R.id.icon_image_view);
      this.headerTextView = (TextView) itemView.findViewById(R.id.header_text_view);
      this.contentTextView = (TextView) itemView.findViewById(R.id.content_text_view);
      iconManager.applyIconSize(this.messageImageView, 3);
    }
  }

  /**
   * Re-reads what can change without a new post (NotificationListener.refreshNotifications, run
   * off the main thread): the built popup data (icons, conversation shortcut, messages) is built
   * again. Answers true when the item had been shown (a built cache was replaced), so it is
   * re-posted; an item never shown has nothing to refresh.
   */
  public final boolean refresh() {
    PopupCache old = this.cachedState.get();
    if (old == null) {
      return false;
    }
    // Replaces the cache only if the slot still holds the instance read above; if another thread
    // changed it meanwhile, nothing is stored and false is returned.
    return this.cachedState.compareAndSet(old, new PopupCache(this));
  }
}
