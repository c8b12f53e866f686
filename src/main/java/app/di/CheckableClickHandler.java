/*
 * Handles a click on a checkable tile by putting changed copies of tiles into the adapter's sorted
 * items list. Selectable tiles act as one group in which only the clicked tile ends up checked,
 * while a non-selectable tile flips on its own. Each copy comes from TileItem.copy, which inverts
 * checked, and gets its onCheckedChange call before it is added. After any click,
 * onSelectionChanged receives a fresh snapshot.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class CheckableClickHandler extends Lambda implements Function2 {
    public final SheetAdapter adapter;

    public CheckableClickHandler(SheetAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object view, Object item) {
        return this.invoke((View) view, (SheetAdapter.TileItem) item);
    }

    public final Object invoke(View view, SheetAdapter.TileItem tileItem) {
        if (((SheetAdapter.TileItem) tileItem).selectable) {
            if (!((SheetAdapter.TileItem) tileItem).checked) {
                // Checks the clicked tile and unchecks every other checked selectable tile.
                androidx.recyclerview.widget.SortedList list = this.adapter.items;
                ArrayList updatedItems = new ArrayList();
                // Example: A is checked and B and C are unchecked, all selectable. Clicking B
                // copies A (now false) and B (now true) and leaves C out, and the callbacks get A
                // false, then B true.
                for (Object element : this.adapter.snapshot()) {
                    SheetAdapter.SheetItem item = (SheetAdapter.SheetItem) element;
                    SheetAdapter.SheetItem updated;
                    if (item instanceof SheetAdapter.TileItem) {
                        // TileItem.equals ignores checked, so item.equals(tileItem) finds the
                        // clicked tile by itemId, tileId, selectable and enabled.
                        if (((SheetAdapter.TileItem) item).selectable && (((SheetAdapter.TileItem) item).checked || item.equals(tileItem))) {
                            SheetAdapter.TileItem toggled = ((SheetAdapter.TileItem) item).copy();
                            Function2 onCheckedChange = toggled.onCheckedChange;
                            if (onCheckedChange != null) {
                                onCheckedChange.invoke(view, toggled.checked);
                            }
                            updated = toggled;
                        } else {
                            updated = null;
                        }
                    } else {
                        updated = null;
                    }
                    if (updated != null) {
                        updatedItems.add(updated);
                    }
                }
                list.addAll(updatedItems);
            } else {
                // The clicked tile is already checked. Nothing in the list changes, and its
                // callback gets true again.
                Function2 function = ((SheetAdapter.TileItem) tileItem).onCheckedChange;
                if (function != null) {
                    function.invoke(view, ((SheetAdapter.TileItem) tileItem).checked);
                }
            }
        } else {
            androidx.recyclerview.widget.SortedList list = this.adapter.items;
            // A non-selectable tile flips on its own. Its copy is the same item as the stored one,
            // so add puts it in that entry's place.
            SheetAdapter.TileItem copy = ((SheetAdapter.TileItem) tileItem).copy();
            Function2 onCheckedChange = copy.onCheckedChange;
            if (onCheckedChange != null) {
                onCheckedChange.invoke(view, copy.checked);
            }
            list.add(copy);
        }

        SheetAdapter s = this.adapter;
        // This runs on every path, with the list as it stands after the update.
        s.onSelectionChanged.invoke(s.snapshot());

        return Unit.INSTANCE;
    }
}
