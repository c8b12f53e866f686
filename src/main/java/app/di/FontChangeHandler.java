/*
 * Runs with the newly selected fonts: it stores the builder's selected ids and marks the builder
 * for refresh. When the picker closes on selection, it also launches delayedDialogRefresh in the
 * fragment's coroutine scope.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FontChangeHandler extends Lambda implements Function1 {

    public final FontListBuilder listBuilder;
    public final FontPreferenceFragment fragment;

    public FontChangeHandler(FontListBuilder listBuilder, FontPreferenceFragment fontPreferenceFragment) {
        super(1);
        this.listBuilder = listBuilder;
        this.fragment = fontPreferenceFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Iterable it = (Iterable) obj;
        ListBuilder builder = this.listBuilder;
        builder.selectedIds = builder.selectedItems(it);
        // The if can only end with needsRefresh true, so the flag is set whether or not it was set
        // before.
        if (!builder.needsRefresh) {
            builder.needsRefresh = true;
        }
        FontPreferenceFragment owner = this.fragment;
        if (owner.fontPicker.closeOnSelection) {
            BuildersKt.launch(owner.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DelayedDialogRefreshKt.delayedDialogRefresh(owner, continuation));
        }
        return Unit.INSTANCE;
    }
}
