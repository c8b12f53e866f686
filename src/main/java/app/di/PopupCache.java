/*
 * Turns one NotificationItem into display-ready pieces for a popup: title, body text, large icon,
 * optional rounded picture and its description, a list of actions, an optional reply action, and
 * per-sender message rows. All the work runs in the constructor, which reads the item's extras and
 * Notification and branches on the template name and the running Android version. Actions are
 * gathered first, and the reply action is picked from them and moved to the front. Then
 * MessagingStyle data, when it can be built, takes precedence over the plain extras for the title,
 * body and icon. The two Koin-backed lazy fields are resolved only when a conversation shortcut
 * icon is built on Android S and later.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import androidx.core.graphics.ColorUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PopupCache implements KoinComponent {

    /**
     * Holds createAvatar, which builds generated sender avatars for the conversation rows.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Rows for a multi-group or group conversation; empty whenever no conversation was built or it
     * collapsed to a single sender.
     */
    public final List<UsageEntry> messages;
    public final CharSequence title;
    public final CharSequence text;
    public final Drawable largeIcon;
    public final Drawable picture;
    public final List<ActionData> actions;
    public final NotificationActionHolder replyAction;
    public final String pictureDescription;
    /**
     * The item's last-seen time when it has one, otherwise a value taken from
     * IdGenerator.nextId().
     */
    public final long timestamp;

    /**
     * PopupCache is not a KoinScopeComponent, so the provider looks up the root scope;
     * SYNCHRONIZED mode makes concurrent first reads resolve only once.
     */
    public final Lazy shortcutService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PopupCache$ShortcutServiceProvider(this, null, null));
    /**
     * Supplies the maximum icon size bucket passed along when the shortcut icon is created.
     */
    public final Lazy settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PopupCache$SettingsProvider(this, null, null));
    public final Lazy deviceFlag = LazyKt.lazy(PopupCache$AtomicBooleanFactory.INSTANCE);

    /**
     * Fields are filled in a fixed order: actions, reply action, conversation data, title, body
     * text, large icon, then picture. Later steps read earlier results; for example, the title,
     * body and icon each take a different path when conversation data exists.
     */
    public PopupCache(NotificationItem notificationItem) {
        Long l = notificationItem.lastSeenTime;
        this.timestamp = l != null ? l.longValue() : IdGenerator.nextId();
        Bundle bundle = notificationItem.extras;
        String template = notificationItem.template;
        // The expanded title; it is preferred over the view-state title unless it equals the
        // view-state text.
        CharSequence charSequence = bundle.getCharSequence("android.title.big");
        final Context context = notificationItem.context;
        final Notification notification = notificationItem.notification;
        final ViewState viewState = notificationItem.getViewState();
        final int accentColor = notificationItem.getAccentColor();
        Notification notification2 = notificationItem.notification;
        List<Notification.Action> list = notificationItem.data.smartActions;
        Collection<ActionData> collection = notificationItem.actions;
        Context context2 = notificationItem.context;
        ArrayList<ActionData> arrayList = new ArrayList<>();
        // Before Nougat, actions declared through the wearable extender come first. Only the first
        // three are examined, and any that fromAction turns into null are dropped, so fewer than
        // three may be kept.
        if (!AndroidVersions.isAtLeastNougat && notification2.extras.containsKey("android.wearable.EXTENSIONS")) {
            List<Notification.Action> actions = new Notification.WearableExtender(notification2).getActions();
            if (actions != null && !actions.isEmpty()) {
                for (int i = 0; i < Math.min(actions.size(), 3); i++) {
                    ActionData fromAction = ActionData.Companion.fromAction(actions.get(i));
                    if (fromAction != null) {
                        arrayList.add(fromAction);
                    }
                }
            }
        }
        // Regular notification actions are read only when the wearable pass produced nothing, with
        // the same cap of three examined.
        if (arrayList.isEmpty() && !(notification2.actions == null || notification2.actions.length == 0)) {
            Notification.Action[] actionArr = notification2.actions;
            for (int i2 = 0; i2 < Math.min(actionArr.length, 3); i2++) {
                ActionData fromAction2 = ActionData.Companion.fromAction(actionArr[i2]);
                if (fromAction2 != null) {
                    arrayList.add(fromAction2);
                }
            }
        }
        // Smart actions fill the room left up to four entries, but never more than two. With 3
        // actions already kept, 4-3=1 is allowed; with 0, 1 or 2 kept, the limit is 2. Before
        // Android Q none are added.
        int min = Math.min(4 - arrayList.size(), 2);
        if (min > 0 && !list.isEmpty() && AndroidVersions.isAtLeastQ) {
            for (int i3 = 0; i3 < Math.min(list.size(), min); i3++) {
                ActionData.Companion companion = ActionData.Companion;
                Notification.Action action = list.get(i3);
                Objects.requireNonNull(companion);
                CharSequence charSequence2 = action.title;
                Icon icon2 = action.getIcon();
                Drawable loadDrawable3 = icon2 != null ? icon2.loadDrawable(context2) : null;
                PendingIntent pendingIntent = action.actionIntent;
                // Smart actions are wrapped directly with their title, icon and intent instead of
                // going through fromAction, so every one examined is added.
                arrayList.add(new ActionData(action, charSequence2, loadDrawable3, pendingIntent, null));
            }
        }
        // The item's own actions are appended last with no cap, so the total can exceed four.
        if (!collection.isEmpty()) {
            arrayList.addAll(collection);
        }
        // The first action that accepts free-form input becomes the reply action.
        NotificationActionHolder notificationActionHolder = null;
        // Only entries backed by a Notification.Action qualify. The search stops at the first one
        // with a free-form RemoteInput and a non-null actionIntent, so later candidates are never
        // considered.
        for (ActionData actionData : arrayList) {
            Notification.Action action2 = actionData.action;
            if (action2 != null) {
                RemoteInput next = null;
                RemoteInput[] remoteInputArr = action2.getRemoteInputs();
                if (remoteInputArr != null) {
                    int length = remoteInputArr.length;
                    int i4 = 0;
                    while (true) {
                        if (i4 >= length) {
                            break;
                        }
                        RemoteInput remoteInput = remoteInputArr[i4];
                        if (remoteInput.getAllowFreeFormInput()) {
                            next = remoteInput;
                            break;
                        }
                        i4++;
                    }
                }
                if (next != null && action2.actionIntent != null) {
                    // Suggested replies come from the item's smart replies, or, when those are
                    // empty, from the RemoteInput's predefined choices (empty when it has none).
                    // Either list is cut to its first three entries.
                    List list2 = notificationItem.data.smartReplies;
                    if (list2.isEmpty()) {
                        CharSequence[] choices = next.getChoices();
                        list2 = choices == null ? CollectionsKt.emptyList() : ArraysKt.asList(choices);
                    }
                    if (list2.size() > 3) {
                        list2 = list2.subList(0, 3);
                    }
                    notificationActionHolder = new NotificationActionHolder(notificationItem, actionData, action2, action2.actionIntent, next, list2);
                    break;
                }
            }
        }
        this.replyAction = notificationActionHolder;
        // The entry stored as the holder's secondary is moved to index 0 so it comes first.
        // Nothing changes when it is already first.
        if (notificationActionHolder != null) {
            ActionData actionData2 = notificationActionHolder.secondary;
            if (!arrayList.isEmpty() && CollectionsKt.firstOrNull(arrayList) != actionData2) {
                arrayList.remove(actionData2);
                arrayList.add(0, actionData2);
            }
        }
        this.actions = arrayList;
        boolean isMessagingStyle = Intrinsics.areEqual(template, "android.app.Notification$MessagingStyle");
        ConversationData conversationData = null;
        // A conversation is built only on Nougat and later, for MessagingStyle notifications whose
        // extras carry an android.messages array. Otherwise conversationData stays null and the
        // plain-extras paths below are used.
        if (AndroidVersions.isAtLeastNougat && isMessagingStyle) {
            Bundle bundle2 = notificationItem.extras;
            final Context context3 = notificationItem.context;
            boolean z = notificationItem.isGroupConversation;
            int accentColor3 = notificationItem.getAccentColor();
            Parcelable[] parcelableArray = bundle2.getParcelableArray("android.messages");
            if (parcelableArray != null) {
                CharSequence charSequence3 = bundle2.getCharSequence("android.conversationTitle");
                // Evaluated at most once, and only when a group has no sender of its own; its
                // value is cast to Person and used as the fallback sender.
                Lazy lazy = LazyKt.lazy(new ExtrasLookup(bundle2));
                List<ChatMessageStyle> fromArray = ChatMessageStyle.Companion.fromParcelables(parcelableArray);
                List groups;
                // Zero messages give no groups. One message gives a single group keyed by its
                // sender's key, or by the sender's name when the key is null.
                if (fromArray.size() < 2) {
                    if (!fromArray.isEmpty()) {
                        ChatMessageStyle first = (ChatMessageStyle) CollectionsKt.firstOrNull(fromArray);
                        Person sender = first.sender;
                        CharSequence senderKey;
                        if (sender == null) {
                            senderKey = null;
                        } else {
                            String str2 = sender.getKey();
                            senderKey = str2 == null ? sender.getName() : str2;
                        }
                        groups = Collections.singletonList(new ListItemIcon(senderKey, first));
                    } else {
                        groups = CollectionsKt.emptyList();
                    }
                } else {
                    // Group consecutive messages by sender.
                    ArrayList<ListItemIcon> arrayList2 = new ArrayList<>(6);
                    groups = arrayList2;
                    ListItemIcon current = null;
                    CharSequence currentKey = null;
                    // Only adjacent messages merge: senders A, A, B, A give three groups, [A,A],
                    // [B] and [A]. A null key matches another null key, because TextUtils.equals
                    // treats two nulls as equal.
                    for (ChatMessageStyle chatMessageStyle : fromArray) {
                        Person sender = chatMessageStyle.sender;
                        CharSequence senderKey;
                        if (sender == null) {
                            senderKey = null;
                        } else {
                            String str2 = sender.getKey();
                            senderKey = str2 == null ? sender.getName() : str2;
                        }
                        if (current == null || !TextUtils.equals(senderKey, currentKey)) {
                            current = new ListItemIcon(senderKey, chatMessageStyle);
                            arrayList2.add(current);
                            currentKey = senderKey;
                        } else {
                            current.menuItems.add(chatMessageStyle);
                        }
                    }
                }
                // One group in a non-group conversation is shown as a single block rather than as
                // rows. Its icon is loaded only on Android R and later.
                if (groups.size() == 1 && !z) {
                    StringBuilder sb2 = new StringBuilder();
                    ListItemIcon listItemIcon2 = (ListItemIcon) CollectionsKt.single(groups);
                    Drawable loadIcon = AndroidVersions.isAtLeastR ? listItemIcon2.loadIcon(context3, accentColor3) : null;
                    // With no conversation title, the title becomes the group's sender name, or
                    // the fallback Person's name, or null when neither exists.
                    if (charSequence3 == null || charSequence3.length() == 0) {
                        Person sender2 = listItemIcon2.data;
                        if (sender2 == null) {
                            sender2 = (Person) lazy.getValue();
                        }
                        if (sender2 != null) {
                            charSequence3 = sender2.getName();
                        } else {
                            charSequence3 = null;
                        }
                    }
                    // The newline is skipped after the last message, so texts a, b and c give
                    // "a\nb\nc" with no trailing break.
                    int lastIndex = CollectionsKt.getLastIndex(listItemIcon2.menuItems);
                    int i7 = 0;
                    for (Object obj : listItemIcon2.menuItems) {
                        sb2.append(((ChatMessageStyle) obj).text);
                        if (i7 != lastIndex) {
                            sb2.append('\n');
                        }
                        i7++;
                    }
                    conversationData = new ConversationData(loadIcon, charSequence3, sb2, CollectionsKt.emptyList());
                } else {
                    // Otherwise each group becomes one UsageEntry, and only the last six groups
                    // are kept. With 9 groups the loop starts at index 3; with 4 groups it starts
                    // at 0.
                    ArrayList<UsageEntry> arrayList3 = new ArrayList<>();
                    int size = groups.size() - 6;
                    if (size < 0) {
                        size = 0;
                    }
                    for (int size2 = groups.size(); size < size2; size++) {
                        ListItemIcon listItemIcon3 = (ListItemIcon) groups.get(size);
                        Person sender3 = listItemIcon3.data;
                        if (sender3 == null) {
                            sender3 = (Person) lazy.getValue();
                        }
                        CollectionsKt.getLastIndex(listItemIcon3.menuItems);
                        Drawable loadDrawable;
                        // The avatar is the sender's own icon when it loads, otherwise one
                        // generated from the sender's name. createAvatar returns null for a sender
                        // with no name, and a missing sender gives a null avatar.
                        if (sender3 == null) {
                            loadDrawable = null;
                        } else {
                            IconCompat iconCompat = sender3.getIcon();
                            Drawable loadDrawable4 = iconCompat == null ? null : iconCompat.loadDrawable(context3);
                            if (loadDrawable4 != null) {
                                loadDrawable = loadDrawable4;
                            } else {
                                loadDrawable = Companion.createAvatar(context3, sender3, notificationItem.getAccentColor(), true);
                            }
                        }
                        CharSequence charSequence5 = sender3 == null ? null : sender3.getName();
                        // Texts are joined with newlines through MessageTextTransform. The limit
                        // of -1 means no truncation, so the "..." marker is never added.
                        String joined = CollectionsKt.joinToString(listItemIcon3.menuItems, "\n", "", "", -1, "...", MessageTextTransform.INSTANCE);
                        arrayList3.add(new UsageEntry(loadDrawable, charSequence5, joined));
                    }
                    Drawable conversationIcon;
                    // Non-group conversations take the icon of the first group that has a sender.
                    // Group conversations use the notification's large icon instead.
                    if (!z) {
                        ListItemIcon withSender = null;
                        Iterator it = groups.iterator();
                        while (it.hasNext()) {
                            Object next2 = it.next();
                            if (((ListItemIcon) next2).data != null) {
                                withSender = (ListItemIcon) next2;
                                break;
                            }
                        }
                        conversationIcon = withSender != null ? withSender.loadIcon(context3, accentColor3) : null;
                    } else {
                        Icon largeIcon = notificationItem.notification.getLargeIcon();
                        conversationIcon = largeIcon != null ? largeIcon.loadDrawable(context3) : null;
                    }
                    // The subtitle is null here, so the body text becomes empty and the rows in
                    // messages carry the content.
                    conversationData = new ConversationData(conversationIcon, charSequence3, null, arrayList3);
                }
            }
        }
        List entries;
        if (conversationData == null || (entries = conversationData.messages) == null) {
            entries = CollectionsKt.emptyList();
        }
        this.messages = entries;
        // Title priority with a conversation: the conversation title, then the expanded title,
        // then the view-state title. An expanded title equal to the view-state text yields null
        // instead of falling through.
        if (conversationData != null) {
            CharSequence charSequence6 = conversationData.title;
            if (!(charSequence6 == null || charSequence6.length() == 0)) {
                charSequence6 = conversationData.title;
            } else if (charSequence == null || charSequence.length() == 0) {
                charSequence6 = viewState.title;
            } else {
                if (Intrinsics.areEqual(viewState.text, charSequence)) {
                    charSequence = null;
                }
                charSequence6 = charSequence;
            }
            // A non-empty subText is joined to the title through the concatenation_dot string, or
            // used alone when the title is empty or null.
            CharSequence charSequence7 = bundle.getCharSequence("android.subText");
            if (!(charSequence7 == null || charSequence7.length() == 0)) {
                if (charSequence6 == null || charSequence6.length() == 0) {
                    charSequence6 = charSequence7;
                } else {
                    charSequence6 = context2.getString(R.string.concatenation_dot, charSequence6, charSequence7);
                }
            }
            this.title = charSequence6;
        } else {
            // Same rules as the conversation branch, but starting from the expanded title: empty
            // falls back to the view-state title, and a match with the view-state text becomes
            // null.
            if (charSequence == null || charSequence.length() == 0) {
                charSequence = viewState.title;
            } else if (Intrinsics.areEqual(viewState.text, charSequence)) {
                charSequence = null;
            }
            CharSequence charSequence8 = bundle.getCharSequence("android.subText");
            if (!(charSequence8 == null || charSequence8.length() == 0)) {
                if (!(charSequence == null || charSequence.length() == 0)) {
                    charSequence = context2.getString(R.string.concatenation_dot, charSequence, charSequence8);
                } else {
                    charSequence = charSequence8;
                }
            }
            this.title = charSequence;
        }
        CharSequence bodyText;
        if (conversationData != null) {
            // A single-sender conversation supplies its joined texts. A multi-group one has a null
            // subtitle, which becomes the empty string.
            CharSequence charSequence9 = conversationData.subtitle;
            bodyText = charSequence9 == null ? "" : charSequence9;
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            Bundle bundle3 = notificationItem.extras;
            boolean handled = false;
            // The car extender's unread conversation is read only from Marshmallow up to, but not
            // including, Nougat. It is used only when it has both participants and messages.
            if (!AndroidVersions.isAtLeastNougat && AndroidVersions.isAtLeastMarshmallow && bundle3.containsKey("android.car.EXTENSIONS")) {
                Notification.CarExtender.UnreadConversation unreadConversation = new Notification.CarExtender(notificationItem.notification).getUnreadConversation();
                if (unreadConversation != null) {
                    String[] participants = unreadConversation.getParticipants();
                    String[] messages2 = unreadConversation.getMessages();
                    if (!(participants == null || participants.length == 0) && !(messages2 == null || messages2.length == 0)) {
                        StringBuilder sb4 = new StringBuilder();
                        int i11 = 0;
                        // Non-empty participant names are joined with ", " into a header, styled
                        // bold (StyleSpan 1 is Typeface.BOLD), and followed by a newline.
                        for (String str4 : participants) {
                            if (!(str4 == null || str4.length() == 0)) {
                                sb4.append(str4);
                                if (i11 < unreadConversation.getParticipants().length - 1) {
                                    sb4.append(", ");
                                }
                            }
                            i11++;
                        }
                        if (sb4.length() > 0) {
                            spannableStringBuilder.append(sb4, new StyleSpan(1), 0).append('\n');
                        }
                        int i13 = 0;
                        // With two non-empty messages m1 and m2, the result is: header, newline,
                        // newline, m1, a half-height newline, then m2. The last message gets no
                        // newline before or after it.
                        for (String str5 : messages2) {
                            if (!(str5 == null || str5.length() == 0)) {
                                if (i13 < messages2.length - 1) {
                                    spannableStringBuilder.append('\n');
                                }
                                spannableStringBuilder.append(str5);
                                if (i13 < messages2.length - 1) {
                                    spannableStringBuilder.append("\n", new RelativeSizeSpan(0.5F), 0);
                                }
                            }
                            i13++;
                        }
                        appendSummary(notificationItem.extras, spannableStringBuilder);
                        handled = true;
                    }
                }
            }
            // When the car path produced nothing, the body is chosen by template. A null template,
            // or any template not matched below, uses android.text alone.
            if (!handled) {
                String str6 = notificationItem.template;
                if (str6 == null) {
                    appendText(bundle3, spannableStringBuilder);
                } else if (str6.equals("android.app.Notification$InboxStyle")) {
                    CharSequence[] charSequenceArray = bundle3.getCharSequenceArray("android.textLines");
                    if (!(charSequenceArray == null || charSequenceArray.length == 0)) {
                        // Empty lines are skipped, but the separator test uses the array position.
                        // So every non-empty line except the last array entry is followed by a
                        // newline plus a half-height newline.
                        final int length5 = charSequenceArray.length;
                        for (int i15 = 0; i15 < length5; i15++) {
                            CharSequence charSequence10 = charSequenceArray[i15];
                            if (!(charSequence10 == null || charSequence10.length() == 0)) {
                                spannableStringBuilder.append(charSequence10);
                                if (i15 < length5 - 1) {
                                    spannableStringBuilder.append('\n').append("\n", new RelativeSizeSpan(0.5F), 0);
                                }
                            }
                        }
                    }
                    appendSummary(bundle3, spannableStringBuilder);
                } else if (str6.equals("android.app.Notification$BigPictureStyle")
                        || str6.equals("android.app.Notification$BigTextStyle")) {
                    // BigPicture and BigText use android.bigText when it is non-empty, otherwise
                    // android.text; both then get the pre-Nougat summary.
                    CharSequence charSequence11 = bundle3.getCharSequence("android.bigText");
                    if (!(charSequence11 == null || charSequence11.length() == 0)) {
                        spannableStringBuilder.append(charSequence11);
                    } else {
                        appendText(bundle3, spannableStringBuilder);
                    }
                    appendSummary(bundle3, spannableStringBuilder);
                } else {
                    appendText(bundle3, spannableStringBuilder);
                }
            }
            // Every TextAppearanceSpan carried in by the appended notification texts is removed.
            // The bold and relative-size spans added here stay, as do other span types from the
            // source text.
            TextAppearanceSpan[] spans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), TextAppearanceSpan.class);
            for (TextAppearanceSpan span : spans) {
                spannableStringBuilder.removeSpan(span);
            }
            bodyText = spannableStringBuilder;
        }
        this.text = bodyText;
        boolean isAtLeastS = AndroidVersions.isAtLeastS;
        ShortcutInfo shortcutInfo;
        Drawable loadDrawable;
        // On Android S and later, a conversation shortcut yields the preferred large icon. It is
        // built by the Analytics service at the IconShapeManager's maximum size bucket.
        if (!isAtLeastS || (shortcutInfo = notificationItem.data.conversationShortcut) == null) {
            loadDrawable = null;
        } else {
            loadDrawable = ((Analytics) this.shortcutService.getValue()).createShortcutIcon(shortcutInfo, ((IconShapeManager) this.settings.getValue()).getMaxIconSizeBucket());
        }
        boolean areEqual = Intrinsics.areEqual(template, "android.app.Notification$BigPictureStyle");
        // Fallback order: the conversation icon first. For BigPictureStyle, android.largeIcon.big
        // decides whenever that key exists, as an Icon on Marshmallow and later or as a Bitmap;
        // otherwise the notification's large icon on Marshmallow and later. Other templates use
        // that large icon directly.
        if (loadDrawable == null) {
            if ((conversationData == null ? null : conversationData.icon) != null) {
                loadDrawable = conversationData.icon;
            } else if (areEqual) {
                if (bundle.containsKey("android.largeIcon.big")) {
                    Object obj3 = bundle.getParcelable("android.largeIcon.big");
                    if (obj3 == null) {
                        loadDrawable = null;
                    } else if (AndroidVersions.isAtLeastMarshmallow && obj3 instanceof Icon) {
                        loadDrawable = ((Icon) obj3).loadDrawable(context);
                    } else if (obj3 instanceof Bitmap) {
                        loadDrawable = new IconBitmapDrawable((Bitmap) obj3);
                    } else {
                        loadDrawable = null;
                    }
                } else if (AndroidVersions.isAtLeastMarshmallow) {
                    Icon largeIcon2 = notification.getLargeIcon();
                    loadDrawable = largeIcon2 != null ? largeIcon2.loadDrawable(context) : null;
                }
            } else if (AndroidVersions.isAtLeastMarshmallow) {
                Icon largeIcon3 = notification.getLargeIcon();
                loadDrawable = largeIcon3 != null ? largeIcon3.loadDrawable(context) : null;
            }
        }
        // Still no icon: the small icon (Marshmallow and later) or the bundled bell drawable is
        // used. mutate() gives it its own state, so changes through the ScaledDrawable do not
        // reach other drawables sharing that resource. It is wrapped with -1, the accent colour,
        // 0.5f and 1.0f.
        if (loadDrawable == null) {
            Notification notification3 = notificationItem.notification;
            Icon icon;
            Drawable loadDrawable5 = (!AndroidVersions.isAtLeastMarshmallow || (icon = notification3.getSmallIcon()) == null) ? null : icon.loadDrawable(context);
            loadDrawable = loadDrawable5 == null ? ContextCompat.getDrawable(context, R.drawable.ic_bell) : loadDrawable5;
            Drawable wrapMutableDrawable2 = DrawableCompat.wrap(loadDrawable).mutate();
            int accentColor2 = notificationItem.getAccentColor();
            loadDrawable = new ScaledDrawable(wrapMutableDrawable2, -1, accentColor2, 0.5f, 1.0f);
        }
        this.largeIcon = loadDrawable;
        Bitmap bitmap;
        RoundedBitmapDrawable roundedPicture;
        // A picture is shown only for BigPictureStyle with a non-null android.picture bitmap. The
        // bitmap is rounded with the default corner radius dimension.
        if (areEqual && bundle.containsKey("android.picture")
                && (bitmap = (Bitmap) bundle.getParcelable("android.picture")) != null) {
            Resources resources = context.getResources();
            roundedPicture = RoundedBitmapDrawableFactory.create(resources, bitmap);
            roundedPicture.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.corner_radius_default));
        } else {
            roundedPicture = null;
        }
        this.picture = roundedPicture;
        // The picture's content description is read only for BigPictureStyle on Android S and
        // later.
        this.pictureDescription = (areEqual && isAtLeastS) ? bundle.getString("android.pictureContentDescription") : null;
        ColorStateList.valueOf(ColorUtils.compositeColors(ColorUtils.setAlphaComponent(-1, (int) (255 * 0.92F)), accentColor));
    }

    /**
     * Appends android.text only when it is non-empty, so a missing or empty text leaves the
     * builder unchanged.
     */
    public final void appendText(Bundle bundle, SpannableStringBuilder spannableStringBuilder) {
        CharSequence charSequence = bundle.getCharSequence("android.text");
        if (!(charSequence == null || charSequence.length() == 0)) {
            spannableStringBuilder.append(charSequence);
        }
    }

    /**
     * Has effect only before Nougat. It appends android.summaryText, separated from existing
     * content by a newline and a half-height newline; with an empty builder no separator is added.
     */
    public final void appendSummary(Bundle bundle, SpannableStringBuilder spannableStringBuilder) {
        if (!AndroidVersions.isAtLeastNougat) {
            CharSequence charSequence = bundle.getCharSequence("android.summaryText");
            if (!(charSequence == null || charSequence.length() == 0)) {
                if (spannableStringBuilder.length() > 0) {
                    spannableStringBuilder.append('\n').append("\n", new RelativeSizeSpan(0.5F), 0);
                }
                spannableStringBuilder.append(charSequence);
            }
        }
    }

    /**
     * Returns the default global Koin instance, whose root scope the two lazy providers search.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * One row of a conversation: sender name, avatar and that sender's newline-joined texts. The
     * constructor takes the icon first, then the sender, then the text.
     */
    public static final class UsageEntry {
        public final CharSequence sender;
        public final Drawable icon;
        public final CharSequence text;

        public UsageEntry(Drawable drawable, CharSequence charSequence, CharSequence charSequence2) {
            this.icon = drawable;
            this.sender = charSequence;
            this.text = charSequence2;
        }
    }

    /**
     * Result of the MessagingStyle pass. The subtitle is set only in the single-sender case, which
     * passes an empty messages list; the multi-group case sets messages and leaves the subtitle
     * null.
     */
    public static final class ConversationData {
        public final Drawable icon;
        public final CharSequence title;
        public final CharSequence subtitle;
        public final List<UsageEntry> messages;

        public ConversationData(Drawable drawable, CharSequence charSequence, CharSequence charSequence2, List<UsageEntry> list) {
            this.icon = drawable;
            this.title = charSequence;
            this.subtitle = charSequence2;
            this.messages = list;
        }
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Builds a sender avatar, or returns null when the name is null or empty. The colour seed
         * is the hash of the key, or of the name when there is no key, so equal keys with the same
         * base colour give the same shade. The flag z enables the lightness shift.
         */
        public final Drawable createAvatar(final Context context, final Person sender, int i, boolean z) {
            CharSequence charSequence = sender.getName();
            if (charSequence == null || charSequence.length() == 0) {
                return null;
            }
            CharSequence charSequence2 = sender.getKey();
            int hashCode = (charSequence2 == null ? charSequence : charSequence2).hashCode();
            if (z) {
                // Shift the lightness of the color by an amount derived from the sender.
                double luminance = ColorUtils.calculateLuminance(i);
                // offset takes one of eight steps from -0.5 to 1.25; for example, a hash of 13
                // gives 13 % 8 = 5, and 5 / 4 - 0.5 = 0.75.
                float offset = Math.abs(hashCode) % 8 / 4.0F - 0.5F;
                double threshold = 0.1F;
                // Luminance below 0.1 raises the shift and luminance above 0.9 lowers it; the sum
                // is then scaled by 20 and truncated. With offset 0.75 and luminance 0.5, both
                // corrections are 0 and the shift is 15.
                int shift = (int) ((offset + (float) Math.max(threshold - luminance, 0.0)
                        - (float) Math.max(threshold - (1.0F - luminance), 0.0)) * 20.0F);
                double[] dArr = {0.0, 0.0, 0.0};
                ColorUtils.colorToLAB(i, dArr);
                // The shift applies to LAB lightness. It is subtracted when L is at least 4, with
                // a floor of 0; for L below 4 it is added, with a ceiling of 100.
                if (dArr[0] >= 4.0) {
                    dArr[0] = Math.max(0.0, dArr[0] - shift);
                } else {
                    dArr[0] = Math.min(100.0, dArr[0] + shift);
                }
                i = ColorUtils.LABToColor(dArr[0], dArr[1], dArr[2]);
            }
            // The result is computed from white (-1) and the possibly shifted colour, and both
            // drawables below receive it together with that colour.
            final int findMaxChroma = AppUtils.instance.findMaxChroma(-1, i, true, 2.0);
            Character firstChar = StringsKt.firstOrNull(charSequence);
            Drawable avatar;
            // A name that starts with a letter gets a CoinDrawable showing that letter. Any other
            // first character falls back to the ic_person drawable inside a BorderedIconDrawable.
            if (firstChar != null && Character.isLetter(firstChar.charValue())) {
                avatar = new CoinDrawable(context, firstChar.charValue(), findMaxChroma, i, null, false, 0.0f, 112);
            } else {
                Drawable loadDrawable = ContextCompat.getDrawable(context, R.drawable.ic_person);
                avatar = new BorderedIconDrawable(context, loadDrawable, findMaxChroma, i, 0.0f, 16);
            }
            return avatar;
        }
    }
}
