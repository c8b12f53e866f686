package app.di;

/**
 * The sheet's tile list types as TileSheetAdapter names them: its items are BaseTileAdapter tiles
 * that name their layout getLayoutRes (the adapter's view type).
 */
public final class SheetItemSet {
    private SheetItemSet() {
    }

    public interface TileItem extends BaseTileAdapter.TileItem<Object> {
        int getLayoutRes();

        @Override
        default int getLayoutId() {
            return getLayoutRes();
        }
    }
}
