/*
 * Wraps a Context's PackageManager. It checks whether the process calling in through Binder is an
 * instant app, and it forwards lookups for application and package info.
 */
package app.di;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public class PackageQuery {
  public final Context context;

  public PackageQuery(Context context) {
    this.context = context;
  }

  public boolean isCallerInstantApp() {
    // A call from this same uid is checked against this process's own context.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      return InstantAppCheck.isInstantApp(context);
    } else if (VersionCheck.isAtLeastO()) {
      // The uid's package name is looked up only when VersionCheck.isAtLeastO is true. An unknown
      // uid yields null, and the method then returns false.
      final String name = context.getPackageManager().getNameForUid(Binder.getCallingUid());
      if (name != null) {
        return context.getPackageManager().isInstantApp(name);
      }
    }
    return false;
  }

  /**
   * NameNotFoundException from the PackageManager propagates unchanged to the caller.
   */
  public ApplicationInfo getApplicationInfo2(String name, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(name, flags);
  }

  public PackageInfo getPackageInfo2(String name, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(name, flags);
  }
}
