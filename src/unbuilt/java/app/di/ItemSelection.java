/*
 * Parcelable record of an item list and two flags. writeToParcel opens a header, writes the list
 * under id 1, then writes each flag as a fixed int tag followed by 1 or 0, and closes the header.
 * The order of the writes is the layout a reader must follow.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemSelection extends ParcelableBase {

    public final boolean enabled;
    public final boolean expanded;
    public final List items;
    
    public static final Parcelable.Creator<ItemSelection> CREATOR = new ItemSelectionCreator();

    public ItemSelection(List items, boolean enabled, boolean expanded) {
        this.items = items;
        this.enabled = enabled;
        this.expanded = expanded;
    }

    public static final class ListBuilder {

         /**
          * Starts empty and is mutable.
          */
         public final ArrayList values = new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int paramIndex1 = ParcelWriter.beginObjectHeader(dest, 20293);
        List indexedList;
        List items;
        boolean enabled;
        boolean expanded;

        indexedList = this.items;
        items = indexedList;

        List srcList = items;
        // Wraps the list without copying, so writeList sees the current items read-only.
        List destList = Collections.unmodifiableList(srcList);
        ParcelWriter.writeList(dest, 1, destList, false);

        enabled = this.enabled;
        // Booleans go into the parcel as ints: true becomes 1 and false becomes 0.
        int enabledInt = enabled ? 1 : 0;
        dest.writeInt(262146);
        dest.writeInt(enabledInt);

        expanded = this.expanded;
        int expandedInt = expanded ? 1 : 0;
        dest.writeInt(262147);
        dest.writeInt(expandedInt);

        // Must come last, because it closes the header using the position that beginObjectHeader
        // returned.
        ParcelWriter.finishObjectHeader(dest, paramIndex1);
    }
}
