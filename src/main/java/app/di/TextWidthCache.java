package app.di;

import java.util.HashMap;

/**
 * The scrollbar's measured label widths at the current text size: one per text section, and the
 * widest of them. Cleared whenever the text size changes.
 */
public final class TextWidthCache {
    public final HashMap<SortKey, Float> widths = new HashMap<>();
    public float maxWidth;
}
