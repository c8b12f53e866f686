/*
 * Reports a CheckableImageButton's checkable and checked state to accessibility services.
 */
package app.di;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

public class CheckableImageButtonAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final CheckableImageButton button;

    public CheckableImageButtonAccessibilityDelegate(CheckableImageButton checkableImageButton) {
        this.button = checkableImageButton;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // The base delegate runs first, so the checked flag set next overrides whatever it wrote.
        originalDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setChecked(this.button.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // The base delegate fills the node info first; then checkable comes from the button's
        // field and checked comes from isChecked().
        originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat.nodeInfo);
        boolean checkable = this.button.checkable;
        accessibilityNodeInfoCompat.nodeInfo.setCheckable(checkable);
        boolean isChecked = this.button.isChecked();
        accessibilityNodeInfoCompat.nodeInfo.setChecked(isChecked);
    }
}
