/*
 * Shared predicate that returns true for an ItemWrapper whose item is not a group summary.
 */
package app.di;

public final class NotLoadingPredicate extends Lambda implements Function1 {
    public static final NotLoadingPredicate INSTANCE = new NotLoadingPredicate();

    public NotLoadingPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object itemWrapper) {
        return !((ItemWrapper) itemWrapper).item.groupSummary;
    }
}
