package app.di;

import android.view.View;

/**
 * Three-argument suspend lambda: dialog, clicked view, continuation.
 */
public final class CoroutineAction extends SuspendLambda implements SuspendFunction3 {
    public Object scope;
    public final ListScreen screen;
    public final LauncherItem item;
    public final IconPackResources resources;

    public CoroutineAction(ListScreen screen, LauncherItem item, IconPackResources resources, Continuation<? super CoroutineAction> continuation) {
        super(3, continuation);
        this.screen = screen;
        this.item = item;
        this.resources = resources;
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        SimpleDialog dialog = (SimpleDialog) first;
        View view = (View) second;
        Continuation continuation = (Continuation) third;
        // A fresh instance per call keeps the captured dialog out of the shared template's state.
        CoroutineAction action = new CoroutineAction(screen, item, resources, continuation);
        action.scope = dialog;
        UnitObject unit = UnitObject.instance;
        // Runs synchronously and never suspends, so the unit result is returned directly.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ((SimpleDialog) scope).controller.reset();
        screen.dispatchEvent(item, resources);

        return UnitObject.instance;
    }
}
