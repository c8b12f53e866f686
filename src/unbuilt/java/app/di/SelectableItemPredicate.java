package app.di;

import android.view.View;

/**
 * Two-argument predicate taking the row view and its item; the item must be a CustomFontItem.
 */
public final class SelectableItemPredicate extends LambdaBase implements SuspendFunction {
    public static final SelectableItemPredicate INSTANCE = new SelectableItemPredicate();

    public SelectableItemPredicate() {
        super(2);
    }

    @Override
    public Object apply(Object anchor, Object item) {
        View bindingRoot = (View) anchor;
        Function1<View, Boolean> clickableFilter = ((CustomFontRadioAdapter.CustomFontItem) item).clickableFilter;
        // A missing filter makes the row non-clickable.
        return clickableFilter != null ? clickableFilter.invoke(bindingRoot).booleanValue() : false;
    }
}
