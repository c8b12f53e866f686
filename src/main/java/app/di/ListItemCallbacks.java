package app.di;

/**
 * A pop-up list row that carries a second rank beside its placement (ActionItem: 3 when its
 * notification can be dismissed, else 0). No reader of it is in the tree.
 */
public interface ListItemCallbacks {
    int getPriority2();
}
