package app.di;

import android.content.Context;

/**
 * The Koin ScopeContext product (TagLabelLoaderFactory): holds the tag repository, label formatter,
 * context and icon packs in factory order. Its first-commit counterpart is src/unbuilt
 * PinnedShortcutFactory (same four, create(IconPackData) builds a PinnedShortcutManager, still
 * unbuilt); no caller reads these yet.
 */
public final class TagLabelLoader {
    public final TagRepository tagRepository;
    public final LabelFormatter labelFormatter;
    public final Context context;
    public final IconPacks iconPacks;

    public TagLabelLoader(TagRepository tagRepository, LabelFormatter labelFormatter, Context context, IconPacks iconPacks) {
        this.tagRepository = tagRepository;
        this.labelFormatter = labelFormatter;
        this.context = context;
        this.iconPacks = iconPacks;
    }
}
