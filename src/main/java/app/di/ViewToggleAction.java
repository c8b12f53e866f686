package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ViewToggleAction extends Lambda implements Function2 {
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
        // With a widget, the sheet closes, home's list goes back to home and the widget's options
        // open. Without one, the widget picker opens for the home widget feed and the sheet closes.
        if (owner != null) {
            ScreenNavigator.setPaneOpen(state, false, 1);
            state.panel.showHome();
            ScreenNavigator screenNavigator = state;
            BuildersKt.launch(screenNavigator.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemUpdateBlock(flag, screenNavigator, owner));
        } else {
            ScreenNavigator screenNavigator2 = state;
            WidgetPartsKt.bindWidget(screenNavigator2.panel.listeners.fifth, screenNavigator2.widgetConfig.getGroupFeed(), flag);
            ScreenNavigator.setPaneOpen(state, false, 1);
        }
        return Unit.INSTANCE;
    }
}
