/*
 * Static helper forwarding to AccessibilityRecord.setSource with a root view and a virtual
 * descendant id.
 */
package app.di;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class AccessibilityRecordCompat {

  public static void setSource(AccessibilityRecord record, View root, int virtualDescendantId) {
    record.setSource(root, virtualDescendantId);
  }

}
