/*
 * Resets a TextInputLayout end icon: clearEndIcon restores the helper's stored drawable and
 * removes both the click and the long-click listener.
 */
package app.di;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconHelper extends EndIconHandler {
    public ClearEndIconHelper(TextInputLayout textInputLayout, int iconRes) {
        super(textInputLayout, iconRes);
    }

    @Override
    public void clearEndIcon() {
        this.textInputLayout.setEndIconDrawable(this.endIconDrawable);
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconOnLongClickListener(null);
    }
}
