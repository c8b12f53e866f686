/*
 * Binds a CharSequence value on a View to a tag-backed property, reading and writing it through
 * ViewHelper.Impl.
 */
package app.di;

import android.text.TextUtils;
import android.view.View;

public class CharSequenceTagProperty extends ViewHelper.TagProperty {
    public CharSequenceTagProperty(int i, Class cls, int i2, int i3) {
        super(i, cls, i2, i3);
    }

    @Override
    public void frameworkSet(View view, Object charSequence) {
        ViewHelper.Impl.setValue(view, (CharSequence) charSequence);
    }

    @Override
    public Object frameworkGet(View view) {
        return ViewHelper.Impl.getValue(view);
    }

    @Override
    public boolean shouldUpdateCache(Object charSequence, Object charSequence2) {
        // The cache is refreshed only when the contents differ; TextUtils.equals also treats two
        // nulls as equal.
        return !TextUtils.equals((CharSequence) charSequence, (CharSequence) charSequence2);
    }
}
