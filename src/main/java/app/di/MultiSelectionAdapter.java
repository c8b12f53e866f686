package app.di;

import java.util.Collection;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * A single-selection callback (controller, selected id or null) in the multi-selection slot of a
 * ListBuilder: it is given the first selected id.
 */
public final class MultiSelectionAdapter extends Lambda implements Function2 {
    public final Function2 callback;

    public MultiSelectionAdapter(Function2 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object controller, Object selectedIds) {
        callback.invoke(controller, CollectionsKt.firstOrNull((Iterable) selectedIds));
        return Unit.INSTANCE;
    }
}
