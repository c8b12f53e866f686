/*
 * Listener that, on each result, selects or deselects one fixed index on its target; the kind
 * given to the constructor picks which.
 */
package app.di;

public final class SelectionHandler implements ItemSelector.Listener {
    public final ItemSelector target;
    public final int index;
    public final int kind;

    public SelectionHandler(ItemSelector target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onResult(Result result) {
        switch (this.kind) {
            case 0:
                target.select(index);
                break;
            // Any kind other than 0, for example 1 or -1, deselects.
            default:
                target.deselect(index);
                break;
        }
    }
}
