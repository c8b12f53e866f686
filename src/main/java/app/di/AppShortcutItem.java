/*
 * Models a launcher list entry whose icon, click action and flags are given to its constructor,
 * while the superclass receives a fixed target built from a package string and the current user's
 * handle. createDrawable styles the icon according to the active icon source: a recoloured dots
 * drawable, or a bordered icon badged through the icon cache. bind only forwards to the stored
 * callback, and the boolean overrides report constructor flags.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import kotlin.coroutines.Continuation;
import android.view.View;
import dralalio.launcher.R;

public class AppShortcutItem extends LauncherItem {
  /**
   * When null, createDrawable returns null before any icon source is consulted.
   */
  public final Drawable icon2;
  /**
   * May be null, in which case bind does nothing.
   */
  public final Function4<AppShortcutItem, View, ListItem2, Bundle, Unit> clickListener;
  public final boolean enabled;
  public final boolean removable;
  public final boolean draggable;

  @Override
  public Drawable createDrawable(Context context) {
    Drawable icon2 = this.icon2;
    if (icon2 == null) {
      return null;
    }
    IconProvider scope = iconManager.getCurrentIconPackBitmapSource();
    Drawable drawable;
    if (scope instanceof DotsIconDrawable) {
      DotsIconDrawable dots = (DotsIconDrawable) scope;
      // Any non-zero type is passed directly to setColor as the colour int.
      int type = getType();
      // A zero color falls back to grey
      drawable =
          dots.setColor(
              (type == 0)
                  ? ContextCompat.getColor(dots.context, R.color.grey_600)
                  : type);
    } else {
      // The themed colour is read from a one-entry array, and getColor(0, 0) yields 0 when the
      // theme lacks the attribute; the finally block recycles the array even if the constructor
      // throws.
      TypedArray array =
          context.obtainStyledAttributes(new int[] {R.attr.primaryColorThinAgainstWhite});
      BorderedIconDrawable bordered;
      try {
        bordered =
            new BorderedIconDrawable(
                context,
                icon2,
                array.getColor(0, 0),
                ContextCompat.getColor(getContext(), R.color.white),
                0f,
                16);
      } finally {
        array.recycle();
      }
      // Badged for the user handle of this process.
      drawable =
          iconManager.getOrCreateIconCache().badgeIcon(
              bordered, Process.myUserHandle(), true);
    }
    return drawable;
  }

  @Override
  public void bind(
      LauncherComponent hostNode,
      View view,
      ListItem2 clickHandler,
      Bundle transitionBundle) {
    if (clickListener != null) {
      clickListener.invoke(this, view, clickHandler, transitionBundle);
    }
  }

  @Override
  public boolean shouldWatchIcon() {
    // draggable is final and set to true in the constructor, so this returns true for every
    // instance.
    return draggable;
  }

  @Override
  public Object fetchData(FeedRepository clock, Continuation<? super FeedList> continuation) {
    // Supplies no feed data and never uses the continuation.
    return null;
  }

  @Override
  public boolean hasValidIcon() {
    // Reports the canEditTitle constructor argument.
    return removable;
  }

  @Override
  public boolean isPersistable() {
    // Reports the shouldShowIcon constructor argument.
    return enabled;
  }

  public AppShortcutItem(
      LauncherItem.Dependencies params,
      String name,
      Drawable iconData,
      Function4 clickHandler,
      int iconColor,
      boolean shouldShowIcon,
      boolean canEditTitle) {
    // The name serves both as the title and as the TextSection text, and iconColor is wrapped in a
    // RestoreRequest together with 6.
    super(
        new ShortcutTarget("dralalio.launcher", params.getUserManager().getMyUserHandle()),
        new RestoreRequest(iconColor, 6),
        name,
        "#",
        -1,
        new TextSection(name),
        0,
        params);
    this.icon2 = iconData;
    this.clickListener = clickHandler;
    this.enabled = shouldShowIcon;
    this.removable = canEditTitle;
    this.draggable = true;
  }
}
