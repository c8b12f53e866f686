package app.di;

import android.content.ComponentName;
import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

import kotlin.jvm.internal.Intrinsics;

/**
 * An activity of one user profile: the component an app item or widget starts, and the user it
 * runs as. Two targets are equal when component and user are.
 */
public final class LaunchTarget {
   public final ComponentName component;
   public final UserHandle user;
   public final String packageName;

   public LaunchTarget(ComponentName component, UserHandle user) {
      this.component = component;
      this.user = user;
      this.packageName = component.getPackageName();
   }

   public LaunchTarget(String packageName, String className, UserHandle user) {
      this(new ComponentName(packageName, className), user);
   }

   /** The activity className of the package and user the target names. */
   public LaunchTarget(ShortcutTarget target, String className) {
      this(target.packageName, className, target.user);
   }

   public LaunchTarget(LauncherActivityInfo info) {
      this(info.getComponentName(), info.getUser());
   }

   /** The stored App row's activity, run as the user of its serial (null when that user is gone). */
   public LaunchTarget(UserResolver users, DownloadRecord record) {
      this(record.packageName, record.sourceUrl, users.resolveUser(record.firstTime));
   }

   public ComponentName getComponentName() {
      return this.component;
   }

   public String getPackageName() {
      return this.packageName;
   }

   public String getClassName() {
      return this.component.getClassName();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LaunchTarget)) {
         return false;
      } else {
         LaunchTarget target = (LaunchTarget) other;
         return Intrinsics.areEqual(this.component, target.component) && Intrinsics.areEqual(this.user, target.user);
      }
   }

   @Override
   public int hashCode() {
      return this.component.hashCode() * 31 + (this.user != null ? this.user.hashCode() : 0);
   }

   @Override
   public String toString() {
      return this.component.flattenToShortString() + " " + this.user;
   }
}
