/*
 * Three-argument Kotlin suspend lambda, invoked with a dialog, a view and a continuation. It
 * clears the previous reference on the dialog's bound controller, then dispatches the item and
 * icon-pack resources to the dock screen. invoke builds a fresh instance bound to the new
 * continuation, stores the dialog as that instance's scope and calls invokeSuspend directly. The
 * view argument is not used.
 */
package app.di;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class CoroutineAction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Object scope;
    public final DockLayout screen;
    public final LauncherItem item;
    public final IconPackResources resources;

    public CoroutineAction(DockLayout screen, LauncherItem item, IconPackResources resources, Continuation continuation) {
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
        // A new instance per call keeps the scope set below from being written onto the shared
        // template.
        CoroutineAction action = new CoroutineAction(screen, item, resources, continuation);
        action.scope = dialog;
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resumed result before any side effect runs.
        ResultKt.throwOnFailure(result);
        ((SimpleDialog) scope).boundController.previous = null;
        screen.dispatchEvent(item, resources);

        return Unit.INSTANCE;
    }
}
