/*
 * Reads two display flags from a RemoteConfig store, treating a missing value as false.
 */
package app.di;

@SuppressWarnings("all")
public final class SubscriptionPrefs {
   public final RemoteConfig store;

   @SuppressWarnings("all")
   public SubscriptionPrefs(final RemoteConfig config) {
      super();
      this.store = config;
   }

   public final boolean isShowMonthlySub() {
      Boolean value = this.store.getBoolean("show_monthly_sub");
      boolean result;
      // A null Boolean is mapped to false; unboxing it directly would throw a
      // NullPointerException.
      if (value != null) {
         result = value;
      } else {
         result = false;
      }

      return result;
   }

   public final boolean isOnlyShowSubPlan() {
      Boolean value = this.store.getBoolean("only_show_sub_plan");
      boolean result;
      if (value != null) {
         result = value;
      } else {
         result = false;
      }

      return result;
   }
}
