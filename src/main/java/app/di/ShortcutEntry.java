/*
 * Describes a launchable entry's metadata, such as title, description, package, component, rank,
 * state flags, icon, intents and categories. Labels derives one display string from an entry.
 */
package app.di;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import java.util.Set;

public interface ShortcutEntry {
   CharSequence getDescription();

   String getPackageName();

   ComponentName getComponent();

   boolean isChecked();

   CharSequence getTitle();

   boolean isSystem();

   int getRank();

   boolean isInstalled();

   boolean isHidden();

   boolean isEnabled();

   String getProcessName();

   String getClassName();

   Drawable getIcon(int size);

   long getLastUpdateTime();

   long getFirstInstallTime();

   Set<String> getCategories();

   Intent[] getIntents();

   CharSequence getSummary();

   public static final class Labels {
      /**
       * Returns the title's text when the title and its string are non-null. Otherwise it falls
       * back to the description's text, or "" when the description is null as well. For example, a
       * null title with description "Mail" yields "Mail".
       */
      public static String labelText(ShortcutEntry entry) {
         CharSequence label = entry.getTitle();
         String text;
         if (label != null) {
            text = label.toString();
            if (text != null) {
               return text;
            }
         }

         label = entry.getDescription();
         if (label != null) {
            text = label.toString();
         } else {
            text = "";
         }

         return text;
      }
   }
}
