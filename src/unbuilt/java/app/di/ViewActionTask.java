package app.di;

import android.view.View;

/**
 * Two-argument lambda run for a view; the boolean argument is unboxed but its value is not used.
 */
public final class ViewActionTask extends LambdaBase implements SuspendFunction {
    public final LauncherContext context;
    public final LauncherItem listener;

    public ViewActionTask(LauncherContext context, LauncherItem listener) {
        super(2);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object view, Object savedState) {
        View parent = (View) view;
        ((Boolean) savedState).booleanValue();

        LauncherContext ctx = context;
        Navigator nav = ctx.navigator;
        Clock clk = ctx.clock;
        LauncherItem item = listener;

        // The item action is dispatched through the navigator's default-argument helper.
        Navigator.Defaults.dispatch(nav, false, null, new ItemAction(item, clk), 3, null);
        return UnitObject.instance;
    }
}
