package app.di;

/**
 * What the launcher reads of one posted notification, stored or live.
 */
public interface NotificationInfo {
    String getPackageName();

    boolean getHasParentChannel();

    ShortcutTarget resolveKey(UserResolver userResolver);

    String getChannelId();

    CharSequence getChannelName();

    int getImportance();

    Integer getUserSentiment();

    String getCategory();

    boolean isDismissible();

    boolean isMessaging();

    boolean isGroupSummary();

    boolean isBasicLayout();
}
