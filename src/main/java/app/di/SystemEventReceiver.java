/*
 * Broadcast receiver that registers itself with the given context as soon as it is built. It
 * subscribes to locale, wallpaper, artwork, managed-profile and shortcut-install broadcasts,
 * picking some of them by platform version. It then hands each received intent to every listener
 * in its list, in insertion order. Listeners are added by changing the public list directly, and
 * no code here removes them.
 */
package app.di;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives certain system broadcasts and forwards them to the registered listeners.
 */
public final class SystemEventReceiver extends BroadcastReceiver implements KoinComponent {

  public static final Companion Companion = new Companion(null);

  public final Context context;
  public List<ActionListener> listeners;

  public static final class Companion {

    public Companion(final DefaultConstructorMarker constructorMarker) {

    }
  }

  @Override
  public final Koin getKoin() {
    return KoinComponent.DefaultImpls.getKoin(this);
  }

  public SystemEventReceiver(Context context) {
    this.context = context;
    this.listeners = new ArrayList<ActionListener>();
    // The wallpaper action is added only below Oreo MR1, the artwork and shortcut actions only
    // below Oreo, and the three extra profile actions only from Nougat on.
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_LOCALE_CHANGED);

    if (!AndroidVersions.isAtLeastOreoMr1) {
      filter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
    }

    if (!AndroidVersions.isAtLeastOreo) {
      filter.addAction("com.google.android.apps.muzei.ACTION_ARTWORK_CHANGED");
    }

    filter.addAction(Intent.ACTION_MANAGED_PROFILE_ADDED);
    filter.addAction(Intent.ACTION_MANAGED_PROFILE_REMOVED);

    if (AndroidVersions.isAtLeastNougat) {
      filter.addAction(Intent.ACTION_MANAGED_PROFILE_AVAILABLE);
      filter.addAction(Intent.ACTION_MANAGED_PROFILE_UNAVAILABLE);
      filter.addAction(Intent.ACTION_MANAGED_PROFILE_UNLOCKED);
    }

    if (!AndroidVersions.isAtLeastOreo) {
      filter.addAction("com.android.launcher.action.INSTALL_SHORTCUT");
    }

    // Registration happens inside the constructor, so the receiver is live before the caller adds
    // any listeners, and broadcasts that arrive in that gap reach no one.
    context.registerReceiver(this, filter);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The loop walks the ArrayList directly, so a listener that adds to the list during dispatch
    // causes a ConcurrentModificationException.
    for (ActionListener c : listeners) {
      String action = intent.getAction();
      // A broadcast without an action reaches no listener, because this check ends the whole loop
      // and does not skip a single entry.
      if (action == null) {
        return;
      }

      c.onAction(intent, action);
    }
  }

  /**
   * A callback to listen for certain system broadcasts like locale change, etc.
   */
  @FunctionalInterface
  public interface ActionListener {
    void onAction(Intent intent, String action);
  }
}
