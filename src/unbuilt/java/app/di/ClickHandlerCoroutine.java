/*
 * Three-argument suspend lambda taking a dialog, a view and a continuation; both entry points cast
 * the stored scope to ComponentScope, launch on its scope with no extra argument, then return
 * Unit.
 */
package app.di;

import android.view.View;

public final class ClickHandlerCoroutine extends SuspendLambda implements SuspendFunction3 {
    public Object scope;

    public ClickHandlerCoroutine(Continuation<? super ClickHandlerCoroutine> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        SimpleDialog simpleDialog = (SimpleDialog) obj;
        View view = (View) obj2;
        Continuation continuation = (Continuation) obj3;
        // Runs the body directly on a fresh instance instead of suspending
        ClickHandlerCoroutine coroutine = new ClickHandlerCoroutine(continuation);
        coroutine.scope = simpleDialog;
        UnitObject unit = UnitObject.INSTANCE;
        Results.throwOnFailure(unit);
        ComponentScope component = (SimpleDialog) coroutine.scope;
        ViewUtils.INSTANCE.launchIn(component.scope, null);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows first if the resumed result is a failure; scope must already hold a
        // SimpleDialog, as invoke sets on its fresh instance, or the cast or field read fails.
        Results.throwOnFailure(obj);
        ComponentScope component = (SimpleDialog) this.scope;
        ViewUtils.INSTANCE.launchIn(component.scope, null);
        return UnitObject.INSTANCE;
    }
}
