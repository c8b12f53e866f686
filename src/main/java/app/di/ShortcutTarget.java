/*
 * A value key pairing a package name with a user handle. Equality and hashing both use both
 * fields, so two targets for the same package under different users stay distinct as map keys. One
 * constructor resolves the handle from a serial number through a UserResolver.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import android.os.UserHandle;

public final class ShortcutTarget {
   public String packageName;
   public UserHandle user;

   /**
    * Starts with an empty package name and no user.
    */
   public ShortcutTarget() {
      this.packageName = "";
      this.user = null;
   }

   public ShortcutTarget(UserResolver resolver, String packageName, long serialNumber) {
      UserHandle handle = resolver.resolveUser(serialNumber);
      this.packageName = packageName;
      this.user = handle;
   }

   public ShortcutTarget(String packageName, UserHandle user) {
      this.packageName = packageName;
      this.user = user;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShortcutTarget)) {
         return false;
      } else {
         String name = this.packageName;
         ShortcutTarget target = (ShortcutTarget)other;
         if (!Intrinsics.areEqual(name, target.packageName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.user, target.user)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Hash is 31 times the package name's hash plus the user's hash, or plus 0 for a null user.
      // packageName must be non-null here.
      int result = this.packageName.hashCode() * 31;
      UserHandle handle = this.user;
      int userHash;
      if (handle != null) {
         userHash = handle.hashCode();
      } else {
         userHash = 0;
      }

      return result + userHash;
   }

   @Override
   public String toString() {
      // Masks the package name and prints only the user.
      return "Pu(p=***, u=" + this.user + ")";
   }
}
