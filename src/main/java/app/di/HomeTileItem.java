package app.di;

import android.view.ViewGroup;

/**
 * A home-list tile of a set height (the at-a-glance row, AgendaCardItem): each bind first gives the
 * row that height (pixels or WRAP_CONTENT), then the tile binds its views. It sorts first on the
 * home list (ItemTypes.GLANCE).
 */
public abstract class HomeTileItem extends ListItem2 implements Mutable {
    public final int height;

    public HomeTileItem(int viewType, long id, int height) {
        super(viewType, id);
        this.height = height;
    }

    @Override
    public final void onUpdate(TileViewHolder holder) {
        bind(holder);
    }

    public void bind(TileViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null) {
            params.height = height;
            holder.itemView.setLayoutParams(params);
        }
    }

    /** A tile of another height is bound again. */
    @Override
    public boolean isContentSame(ListItem2 other) {
        return super.isContentSame(other) && height == ((HomeTileItem) other).height;
    }

    @Override
    public int getItemType() {
        return ItemTypes.GLANCE;
    }

    @Override
    public int checkMutable() {
        return 0;
    }
}
