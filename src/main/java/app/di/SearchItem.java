/*
 * List entry for a search section header: it turns a 1-based type and its origin into a display
 * label, then binds that label to a search view holder and hides the text when the label is empty.
 */
package app.di;

import android.content.Context;
import android.view.View;

import dralalio.launcher.R;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public class SearchItem extends ListItemBase {
    public final int type;
    public final Context context;
    public final CharSequence label;

    public SearchItem(Context context, LauncherItem origin, int type) {
        super(22, origin, IdGenerator.combineId(origin, 2), null, 8);
        this.context = context;
        this.type = type;
        // type is a 1-based ordinal; 0 stands for a missing value
        if (type == 0) {
            throw null;
        }
        Integer resId;
        // Type 1 has no string, types 2 to 6 each map to a resource, and any larger type throws.
        switch (type - 1) {
            case 0:
                resId = null;
                break;
            case 1:
                resId = R.string.search_open_hotkey;
                break;
            case 2:
                resId = R.string.search_hidden;
                break;
            case 3:
                resId = R.string.search_recently_installed;
                break;
            case 4:
                resId = R.string.search_last_result;
                break;
            case 5:
                resId = R.string.search_frequently_searched;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        CharSequence text = resId != null ? context.getText(resId) : null;
        CharSequence label;
        // With a query origin, type 1 shows the query alone; other types join query and text, e.g.
        // query "cam" with type 3 gives the concatenation_dot string of "cam" and the hidden text,
        // while an empty query gives no label. Other origins show only the resource text.
        if (origin instanceof SearchQuery) {
            var query = ((SearchQuery) origin).query;
            if (text == null) {
                label = query;
            } else label = query != null && query.length() != 0
                    ? context.getString(R.string.concatenation_dot, query, text)
                    : null;
        } else {
            label = text;
        }
        this.label = label;
    }

    @Override
    public void bind(TileViewHolder viewHolder) {
        // Only SearchViewHolder instances are accepted; any other holder throws before binding
        // starts.
        if (!(viewHolder instanceof SearchViewHolder)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        super.bind(viewHolder);
        var textView = ((SearchViewHolder) viewHolder).textView;
        var label = this.label;
        // Null and empty labels both hide the text view with GONE, so it takes no space.
        var visible = !(label == null || label.length() == 0);
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            textView.setText(label);
        }
    }

    @Override
    public boolean isContentSame(ListItem2 listItem) {
        // Adds label equality, so a changed header text counts as different content even when the
        // base comparison matches.
        return super.isContentSame(listItem)
                && listItem instanceof SearchItem
                && Objects.equals(label, ((SearchItem) listItem).label);
    }
}
