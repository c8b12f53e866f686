package app.di;

import android.content.Context;
import android.view.View;

/**
 * The header row of a pick-apps list (AppDrawerList.getSectionItems): a title and an optional
 * summary under it, each given as text or as a string resource (view type 27, a headline).
 */
public final class CategoryItem extends ListItem2 {
    public final CharSequence title;
    public final CharSequence summary;

    public CategoryItem(Context context, int titleRes, int summaryRes, CharSequence title, CharSequence summary) {
        super(27, IdGenerator.nextId());
        this.title = title != null ? title : (titleRes != 0 ? context.getText(titleRes) : null);
        this.summary = summary != null ? summary : (summaryRes != 0 ? context.getText(summaryRes) : null);
    }

    /** A title and a summary from string resources (Kotlin callers' defaults). */
    public CategoryItem(Context context, int titleRes, int summaryRes) {
        this(context, titleRes, summaryRes, null, null);
    }

    /**
     * The default-argument form the callers use: bits 2/4 leave titleRes/summaryRes at 0, bits
     * 8/16 leave title/summary at null.
     */
    public CategoryItem(Context context, int titleRes, int summaryRes, CharSequence title, CharSequence summary, int mask) {
        this(context, (mask & 2) != 0 ? 0 : titleRes, (mask & 4) != 0 ? 0 : summaryRes,
                (mask & 8) != 0 ? null : title, (mask & 16) != 0 ? null : summary);
    }

    @Override
    public void onUpdate(TileViewHolder item) {
        if (!(item instanceof HeadlineHolder)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        HeadlineHolder holder = (HeadlineHolder) item;
        holder.textView.setText(this.title);
        boolean hasSummary = this.summary != null && this.summary.length() != 0;
        holder.summaryView.setVisibility(hasSummary ? View.VISIBLE : View.GONE);
        if (hasSummary) {
            holder.summaryView.setText(this.summary);
        }
    }
}
