package app.di;

import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

/**
 * Icon row with a second line of text (view types 21 and 22, home_tile_secondary_text): the label
 * under the title that IconTextItem/SearchItem set.
 */
public class SearchViewHolder extends MessageHolder {
    public final TextView textView;

    public SearchViewHolder(TransitionListener adapter, View view, int iconSize, boolean selectable) {
        super(adapter, view, iconSize, selectable);
        this.textView = view.findViewById(R.id.secondary_text_view);
    }

    /**
     * The default-argument form TileViewHolder calls: bit 8 of mask means selectable was left out
     * and is true.
     */
    public SearchViewHolder(TransitionListener adapter, View view, int iconSize, boolean selectable, int mask) {
        this(adapter, view, iconSize, (mask & 8) != 0 || selectable);
    }

    @Override
    public String toString() {
        super.toString();
        return "Stvh(ht=***, ct=***)";
    }
}
