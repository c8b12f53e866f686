package app.di;

import android.view.View;

import java.util.Objects;

/**
 * A list row that stands for one LauncherItem (its entry). Binding shows the entry's title and
 * icon on an icon row; a click launches the entry with this row as the handler. Subclasses add
 * their own views in bind and their own action in onClick/onBind.
 */
public abstract class ListItemBase extends ListItem2 implements ParentNode {

    public final LauncherItem entry;

    /** What the row was built for (the launcher, or a click callback); rows that use it read it. */
    public final Object callback;

    public ListItemBase(int viewType, LauncherItem entry, long id, Object callback) {
        super(viewType, id);
        this.entry = entry;
        this.callback = callback;
    }

    /**
     * Default-argument form: mask bit 4 means no id was given (the entry's own id is used), bit 8
     * means no callback was given.
     */
    public ListItemBase(int viewType, LauncherItem entry, long id, Object callback, int mask) {
        this(viewType, entry, (mask & 4) != 0 ? IdGenerator.getBaseId(entry) : id, (mask & 8) != 0 ? null : callback);
    }

    public final LauncherItem getItem() {
        return entry;
    }

    @Override
    public final void onUpdate(TileViewHolder holder) {
        bind(holder);
    }

    /** Shows the entry's title and icon when the holder is an icon row. */
    public void bind(TileViewHolder holder) {
        if (holder instanceof MessageHolder) {
            MessageHolder iconHolder = (MessageHolder) holder;
            iconHolder.getHeaderTextView().setText(entry.getTitle());
            iconHolder.loadIcon(entry);
        }
    }

    @Override
    public void onClick(LauncherComponent component, TileViewHolder holder, View view) {
        onBind(component, holder, view);
    }

    /** The row's click action: launches the entry. */
    public void onBind(LauncherComponent component, TileViewHolder holder, View view) {
        entry.bind(component, view, this, ActivityOptionsHelper.makeOptions(view));
    }

    public int getItemType() {
        return viewType;
    }

    public boolean isEnabled() {
        return entry.isEnabled();
    }

    @Override
    public boolean isSameView(ListItem2 other) {
        return isContentSame(other);
    }

    /** Same view type and flags, and the same entry title. */
    public boolean isContentSame(ListItem2 other) {
        return super.isSameView(other) && other instanceof ListItemBase
                && Objects.equals(entry.getTitle(), ((ListItemBase) other).entry.getTitle());
    }
}
