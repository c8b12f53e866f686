/*
 * Dialog click listener that runs the subclass's performAction and then dismisses the dialog in a
 * finally block, so the dismiss also runs when the action throws.
 */
package app.di;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Build;

public abstract class DismissingClickListener implements DialogInterface.OnClickListener {
   public abstract void performAction();

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      try {
         performAction();
      } catch (ActivityNotFoundException e) {
         // result is not used
         Build.FINGERPRINT.contains("generic");
         // An ActivityNotFoundException is swallowed here, while any other exception still
         // propagates once the dialog is dismissed.
         return;
      } finally {
         dialog.dismiss();
      }
   }
}
