package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.app.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * Consecutive messages of one sender in a conversation notification, with the sender's picture.
 */
public final class ListItemIcon {
    public final CharSequence key;
    public final Person data;
    public final List<ChatMessageStyle> menuItems = new ArrayList<>();

    public ListItemIcon(CharSequence key, ChatMessageStyle first) {
        this.key = key;
        this.data = first.sender;
        this.menuItems.add(first);
    }

    /** The sender's own icon, else a generated avatar; null without a sender. */
    public final Drawable loadIcon(Context context, int accentColor) {
        if (data == null) {
            return null;
        }
        Drawable icon = data.getIcon() != null ? data.getIcon().loadDrawable(context) : null;
        return icon != null ? icon : PopupCache.Companion.createAvatar(context, data, accentColor, true);
    }
}
