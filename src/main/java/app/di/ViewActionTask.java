/*
 * Two-argument Kotlin callback that ignores its arguments and opens a blacklist-add dialog for the
 * stored item through the helper's dialog helper, handing the dialog the helper's feed repository.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ViewActionTask extends Lambda implements Function2 {
    public final CategoryHelper context;
    public final LauncherItem listener;

    public ViewActionTask(CategoryHelper context, LauncherItem listener) {
        super(2);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object view, Object savedState) {
        // Both arguments are still cast, so a non-View first argument or non-Boolean second
        // argument throws ClassCastException before the dialog is shown.
        View parent = (View) view;
        ((Boolean) savedState).booleanValue();

        CategoryHelper ctx = context;
        DialogHelper nav = ctx.dialogHelper;
        FeedRepository clk = ctx.repositories;
        LauncherItem item = listener;

        nav.show(true, null, new BlacklistAddDialog(item, clk));
        return Unit.INSTANCE;
    }
}
