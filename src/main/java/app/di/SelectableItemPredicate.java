/*
 * A shared two-argument function that applies a custom-font item's clickableFilter to the given
 * view, answering false when the item has none.
 */
package app.di;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SelectableItemPredicate extends Lambda implements Function2 {
    public static final SelectableItemPredicate INSTANCE = new SelectableItemPredicate();

    public SelectableItemPredicate() {
        super(2);
    }

    @Override
    public Object invoke(Object anchor, Object item) {
        View bindingRoot = (View) anchor;
        // The second argument must be a CustomFontItem; anything else fails this cast.
        Function1<View, Boolean> clickableFilter = ((CustomFontRadioAdapter.CustomFontItem) item).clickableFilter;
        return clickableFilter != null ? clickableFilter.invoke(bindingRoot).booleanValue() : false;
    }
}
