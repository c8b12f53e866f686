/*
 * Dispatches the pin request held by the activity to one of two accept coroutines, chosen by the
 * request's type. invoke builds a fresh handler bound to the same activity and to the continuation
 * given as the third argument, then runs its body at once. Type 1 launches the shortcut-accept
 * coroutine. Type 2 first clears dismissable and installs an empty pendingState Bundle, then
 * launches the pin-accept coroutine. Any other type throws SwitchCaseException. Both launches use
 * the activity's lazily created launch scope.
 */
package dralalio.launcher.shortcut;

import android.os.Bundle;

import app.di.AcceptPinRequestCoroutineKt;
import app.di.AcceptShortcutCoroutineKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import dralalio.launcher.util.SwitchCaseException;

public final class PinRequestHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final AddItemActivity activity;

    public PinRequestHandler(AddItemActivity addItemActivity, Continuation<? super PinRequestHandler> continuation) {
        super(3, (Continuation) continuation);
        this.activity = addItemActivity;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // The first two arguments are ignored; only the third, the continuation, is used.
        Continuation continuation = (Continuation) o2;
        PinRequestHandler pinRequestHandler = new PinRequestHandler(this.activity, continuation);
        Unit unit = Unit.INSTANCE;
        // The body only launches coroutines and never suspends, so calling invokeSuspend directly
        // returns at once and invoke can return Unit.
        pinRequestHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the value the lambda was resumed with carries a failure, as every
        // suspend-lambda body must before using it.
        ResultKt.throwOnFailure(object);
        // 1: shortcut request, 2: app widget request
        switch (this.activity.pinItemRequest.getRequestType()) {
            case 1: {
                BuildersKt.launch((CoroutineScope) this.activity.lazyLaunchScope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AcceptShortcutCoroutineKt.AcceptShortcutCoroutine(this.activity, continuation));
                break;
            }
            case 2: {
                // Clearing dismissable keeps AutoFinishHandler from finishing the activity while
                // the widget request is being accepted.
                this.activity.dismissable = false;
                this.activity.pendingState = new Bundle();
                BuildersKt.launch((CoroutineScope) this.activity.lazyLaunchScope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AcceptPinRequestCoroutineKt.AcceptPinRequestCoroutine(this.activity, continuation));
                break;
            }
            default:
                throw new SwitchCaseException(this.activity.pinItemRequest.getRequestType());
        }
        return Unit.INSTANCE;
    }
}
