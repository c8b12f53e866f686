/*
 * Click callback that, when invoked with a view and a long-click flag, starts a coroutine in the
 * helper's scope that runs a block for the bound item. It returns Unit at once, without waiting
 * for the block.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchOnClickFunction extends Lambda implements Function2 {
    public final LauncherItem item;
    public final CategoryHelper scope;

    public LaunchOnClickFunction(CategoryHelper scope, LauncherItem item) {
        super(2);
        this.scope = scope;
        this.item = item;
    }

    @Override
    public Object invoke(Object view, Object isLongClick) {
        View clickedView = (View) view;
        boolean longClick = ((Boolean) isLongClick);
        CategoryHelper launcherScope = this.scope;
        // The returned Job is not kept, so cancelling the work depends on cancelling the helper's
        // scope.
        BuildersKt.launch(launcherScope.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchOnClickBlock(launcherScope, this.item, null));
        return Unit.INSTANCE;
    }
}
