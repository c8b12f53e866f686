/*
 * Holds a notification action with its title, icon and pending intent; the companion's fromAction
 * builds one by copying the title and intent from the action.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Drawable;

public final class ActionData {
  public static final Companion Companion = new Companion(null);
  public final CharSequence title;
  public final Drawable icon;
  public final PendingIntent actionIntent;
  public final android.app.Notification.Action action;

  /**
   * The marker argument is never read, and the four values are stored as given.
   */
  public
  ActionData(
      android.app.Notification.Action action,
      CharSequence title,
      Drawable icon,
      PendingIntent actionIntent,
      DefaultConstructorMarker marker)
  {
    this.action = action;
    this.title = title;
    this.icon = icon;
    this.actionIntent = actionIntent;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
    }

    /**
     * Returns null for an action without a title; otherwise the icon is always left null.
     */
    public final ActionData fromAction(Notification.Action action) {
      CharSequence title = action.title;
      return title != null ? new ActionData(action, title, null, action.actionIntent, null) : null;
    }
  }
}
