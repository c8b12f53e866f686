package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback of the changelog sheet's last "more" tile (ChangelogDialogBuilder). What the tile
 * opened is not known (no address or screen for older changelogs exists), so a tap does nothing.
 */
public final class MoreClickListener extends Lambda<Unit> implements Function2<View, Boolean, Unit> {
    public final ListBuilder.Builder builder;
    public final View view;

    public MoreClickListener(ListBuilder.Builder builder, View view) {
        super(2);
        this.builder = builder;
        this.view = view;
    }

    @Override
    public Unit invoke(View clicked, Boolean checked) {
        return Unit.INSTANCE;
    }
}
