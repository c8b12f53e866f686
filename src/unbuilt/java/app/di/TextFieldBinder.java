/*
 * Accessibility view property whose value is the view's text, read and written through
 * ViewAccessibility.TextApi.
 */
package app.di;

import android.text.TextUtils;
import android.view.View;

public class TextFieldBinder extends ViewAccessibility.Property {
    public TextFieldBinder(int tagKey, Class type, int changeType, int minSdk) {
        super(tagKey, type, changeType, minSdk);
    }

    @Override
    public void setValue(View view, Object value) {
        ViewAccessibility.TextApi.setText(view, (CharSequence)value);
    }

    @Override
    public Object getValue(View view) {
        return ViewAccessibility.TextApi.getText(view);
    }

    @Override
    public boolean isDifferent(Object oldValue, Object newValue) {
        // The texts count as different only when TextUtils.equals says they differ, so two null
        // texts are treated as equal.
        return true ^ TextUtils.equals((CharSequence)oldValue, (CharSequence)newValue);
    }
}
