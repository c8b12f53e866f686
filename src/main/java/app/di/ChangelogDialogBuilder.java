/*
 * Fills a list-dialog builder with the changelog, for use as a Kotlin one-argument function. It
 * sets the title and message, then adds one tile per entry coloured by its position. Each entry
 * tile opens that entry through the screen when tapped. A final tile uses a fixed icon and hands
 * the builder and anchor view to its click listener.
 */
package app.di;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import android.view.View;

import dralalio.launcher.R;

import java.util.List;

public final class ChangelogDialogBuilder extends Lambda implements Function1 {
    public final List<ActionEvent> entries;
    public final GradientColors colors;
    public final AdvancedSettingsScreen screen;
    public final View view;

    public ChangelogDialogBuilder(List<ActionEvent> entries, GradientColors colors, AdvancedSettingsScreen screen, View view) {
        super(1);
        this.entries = entries;
        this.colors = colors;
        this.screen = screen;
        this.view = view;
    }

    @Override
    public Object invoke(Object o) {
        ListBuilder.Builder builder = (ListBuilder.Builder) o;
        builder.setTitleRes(R.string.pref_changelog);
        // Counts tiles so each entry gets its position in the gradient, in the order the list was
        // sorted.
        int i = 0;
        ListBuilder.Builder.addMessageRes$default(builder, R.string.changelog_dialog_message, false, 2, null);
        for (ActionEvent a : this.entries) {
            int idx = i++;
            // The index goes negative only if the int counter wraps past Integer.MAX_VALUE, which
            // is reported as an overflow.
            if (idx < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // The tile's item is the entry itself, and its colour comes from the gradient at
            // position idx.
            ListBuilder.Builder.addTile$default(builder, a, a.title, null,
                    0,
                    null,
                    builder.createTileFactory(a.iconRes, this.colors, idx),
                    new ActionInvokeLambda(this.screen, a),
                    false, 156, null);
        }
        // The trailing tile has no item and uses a plain icon instead of a gradient colour, so it
        // stays outside the counted entries.
        ListBuilder.Builder.addTile$default(builder, null, R.string.changelog_dialog_button_more, null,
                0,
                null,
                builder.createIconFactory(R.drawable.ic_launch_24px),
                new MoreClickListener(builder, this.view),
                false, 156, null);
        // Function1 must return a value, so Unit stands in for "no result".
        return Unit.INSTANCE;
    }
}
