/*
 * Zero-argument callback that captures an adapter and two item lists. When invoked, it passes both
 * lists, in the order given, to the adapter's updateItems and returns Unit.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import java.util.List;

public final class ListPairAction extends Lambda implements Function0 {
    public final BindableItemListAdapter owner;
    public final List<ListItem2> first;
    public final List<ListItem2> second;

    public ListPairAction(BindableItemListAdapter owner, List<? extends ListItem2> first, List<? extends ListItem2> second) {
        super(0);
        this.owner = owner;
        // The unchecked cast only changes the static element type. The caller's list object itself
        // is kept, not copied.
        this.first = (List<ListItem2>) first;
        this.second = (List<ListItem2>) second;
    }

    @Override
    public Object invoke() {
        this.owner.updateItems(this.first, this.second);
        return Unit.INSTANCE;
    }
}
