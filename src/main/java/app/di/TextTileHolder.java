package app.di;

import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

/**
 * Holder of a row that shows one text: section headers, empty states, text-only tiles and the
 * dialog sheet's header and buttons (view types 8, 13, 14, 30, 31, 33). Popup callers name it
 * PopupViewHolder.
 */
public class TextTileHolder extends TileViewHolder {
    public final TextView textView;

    public TextTileHolder(TransitionListener adapter, View view, boolean selectable) {
        super(adapter, view, selectable);
        this.textView = view.findViewById(R.id.header_text_view);
    }

    /**
     * The default-argument form TileViewHolder calls: bit 4 of mask means selectable was left out
     * and is true.
     */
    public TextTileHolder(TransitionListener adapter, View view, boolean selectable, int mask) {
        this(adapter, view, (mask & 4) != 0 || selectable);
    }
}
