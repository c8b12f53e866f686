/*
 * Keeps the dependencies that a PinnedShortcutManager needs and builds a new manager for a given
 * icon pack on each create call. The stored tag repository, label formatter, context and icon
 * packs are passed along with the pack.
 */
package app.di;

import android.content.Context;

public final class PinnedShortcutFactory implements ItemMapper {
    public final TagRepository scope;
    public final LabelFormatter dispatcher;
    public final Context context;
    public final IconPacks repository;


    public PinnedShortcutFactory(TagRepository scope, LabelFormatter dispatcher,
                                 Context context, IconPacks repository) {
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.context = context;
        this.repository = repository;
    }

    public final PinnedShortcutManager create(IconPackData iconPack) {
        return new PinnedShortcutManager(iconPack, this.scope, this.dispatcher, this.context, this.repository);
    }
}
