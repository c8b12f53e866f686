package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.view.View;

/**
 * Flags bit 1 marks visible and bit 2 marks pinned. New items start visible and unpinned.
 */
public abstract class ListItem2 {

    public int flags;

    public ListItem2(int viewType, long id) {
        this.viewType = viewType;
        this.nodeId = id;
        this.flags = 1;
    }

    public ListItem2(int type, long id, int mask) {
        // bit 2 of the mask: no id was given, so a fresh one is generated
        if ((mask & 2) != 0) {
            id = IdGenerator.nextId();
        }
        this.viewType = type;
        this.nodeId = id;
        this.flags = 1;
    }

    public final boolean hasSameId(ListItem2 other) {
        return nodeId == other.nodeId;
    }

    /**
     * Two items share a view only if both their flags and their view type are equal. Pinning or
     * hiding an item therefore changes this answer.
     */
    public boolean isSameView(ListItem2 other) {
        return other.getFlags() == getFlags() && other.viewType == viewType;
    }

    /**
     * Hidden items use INVISIBLE (4), not GONE, so they keep their layout space. setVisibility is
     * only called on an actual change. onUpdate runs only for visible items.
     */
    public final void applyVisibility(TileViewHolder item) {
        boolean visible = isVisible();
        if (visible != (item.itemView.getVisibility() == 0)) {
            item.itemView.setVisibility(!visible ? 4 : 0);
        }
        if (visible) {
            onUpdate(item);
        }
    }

    public abstract void onUpdate(TileViewHolder item);

    /** Binds the row to [holder] (the name IconModel overrides; its onUpdate calls it). */
    public void bind(TileViewHolder holder) {
    }

    /** Whether [other], put in this row's place, shows the same (else HomeScreen rebinds the row). */
    public boolean isContentSame(ListItem2 other) {
        return isSameView(other);
    }

    public void onClick(LauncherComponent actionContext, TileViewHolder item, View view) {
    }

    public boolean onLongClick(UrlResolver c, TileViewHolder item, View view) {
        if (this instanceof ParentNode) {
            LauncherItem pair = ((ParentNode)this).getItem();
            if (pair.isContainer()) {
                c.openDetails(pair, true);
                return true;
            }
        }
        return false;
    }

    public boolean isSupported(int viewType, int v2) {
        return false;
    }

    public boolean canBind() {
        return false;
    }

    /**
     * Whether the node takes a whole row of the home grid layouts (their span size lookups ask it).
     * No node says so yet: each takes one column.
     */
    public boolean isSpanFull() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListItem2)) {
            return false;
        }
        return nodeId == ((ListItem2)obj).nodeId;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into 32 bits, which gives the same result as Long.hashCode(nodeId).
        return (int)(nodeId ^ (nodeId >>> 32));
    }

    public int getPriority2() {
        return 0;
    }

    public SortKey getDefaultState() {
        return SortKey.DEFAULT;
    }

    public int getFlags() {
        return flags;
    }

    public final void setPinned(boolean willPin) {
        int f = getFlags();
        setFlags(willPin ? f | 2 : f & ~2);
    }

    public boolean isVisible() {
        return (getFlags() & 1) == 1;
    }

    public void setVisible(boolean visible) {
        int f = getFlags();
        setFlags(visible ? f | 1 : f & ~1);
    }

    public void setFlags(int f) {
        flags = f;
    }

    @Override
    public String toString() {
        return LogBuilder.create("Hsi(v=").append(viewType).append(", id=").append(nodeId).append(')').toString();
    }

    public static final class ViewNodeCompanion {
        public ViewNodeCompanion(DefaultConstructorMarker marker) {
        }
    }

    public static final ViewNodeCompanion Companion = new ViewNodeCompanion(null);

    public final int viewType;

    public final long nodeId;
}
