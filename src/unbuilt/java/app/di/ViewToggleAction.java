package app.di;

import android.view.View;

public final class ViewToggleAction extends LambdaBase implements SuspendFunction {
    public final boolean flag;
    public final LauncherItem owner;
    public final ScreenNavigator state;

    public ViewToggleAction(LauncherItem launcherItem, ScreenNavigator screenNavigator, boolean z) {
        super(2);
        this.owner = launcherItem;
        this.state = screenNavigator;
        this.flag = z;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        ((Boolean) obj2).booleanValue();
        // With an owner, the pane closes, the pager refreshes and an update coroutine starts.
        // Without one, the pane closes only if the policy allows it for the current state and
        // flag.
        if (owner != null) {
            ScreenNavigator.setPaneOpen(state, false, 1);
            state.pager.refresh();
            ScreenNavigator screenNavigator = state;
            CoroutineBuilders.launch(screenNavigator.scope, null, 0, new ItemUpdateBlock(flag, screenNavigator, owner, null), 3, null);
        } else {
            ScreenNavigator screenNavigator2 = state;
            if (screenNavigator2.policy.check(screenNavigator2.screenState.getCurrentState(), flag)) {
                ScreenNavigator.setPaneOpen(state, false, 1);
            }
        }
        return UnitObject.instance;
    }
}
