package app.di;

/**
 * A launcher item by its id and type (the item_id and item_type columns of Oc and CustomIcon;
 * type 0 is an app, 2 a shortcut).
 */
public final class BoundsInfo {
    public final int id;
    public final int type;

    public BoundsInfo(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int hash() {
        return this.id * 31 + this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BoundsInfo)) {
            return false;
        }
        BoundsInfo info = (BoundsInfo) other;
        return this.id == info.id && this.type == info.type;
    }

    @Override
    public int hashCode() {
        return hash();
    }

    @Override
    public String toString() {
        return "II(i=" + this.id + ", t=" + this.type + ")";
    }
}
