package app.di;

import android.view.View;

public final class LaunchOnClickFunction extends LambdaBase implements Function2 {
    public final LauncherItem item;
    public final LauncherScope scope;

    public LaunchOnClickFunction(LauncherScope scope, LauncherItem item) {
        super(2);
        this.scope = scope;
        this.item = item;
    }

    @Override
    public Object invoke(Object view, Object isLongClick) {
        View clickedView = (View) view;
        // The click type is unboxed but does not change behaviour; short and long clicks launch
        // the same block.
        boolean longClick = ((Boolean) isLongClick);
        LauncherScope launcherScope = this.scope;
        // The launch runs asynchronously in the scope's context, so this returns before the item
        // is launched.
        CoroutineBuilders.launch$default(launcherScope.coroutineContext, null, 0, new LaunchOnClickBlock(launcherScope, this.item, null), 3, null);
        return UnitObject.instance;
    }
}
