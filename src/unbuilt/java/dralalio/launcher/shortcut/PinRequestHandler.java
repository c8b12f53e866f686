package dralalio.launcher.shortcut;

import android.os.Bundle;

import app.di.AcceptPinRequestCoroutine;
import app.di.AcceptShortcutCoroutine;
import app.di.CoroutineBuilders;
import app.di.CoroutineContinuation;
import app.di.CoroutineLambda;
import app.di.LaunchScope;
import app.di.Results;
import app.di.ThreeArgFunction;
import app.di.UnitObject;

import dralalio.launcher.util.SwitchCaseException;

/**
 * A three-argument coroutine lambda that starts accepting the activity's pin request, choosing the
 * path by request type.
 */
public final class PinRequestHandler extends CoroutineLambda implements ThreeArgFunction {
    public final AddItemActivity activity;

    public PinRequestHandler(AddItemActivity addItemActivity, CoroutineContinuation<? super PinRequestHandler> continuation) {
        super(3, (CoroutineContinuation) continuation);
        this.activity = addItemActivity;
    }

    @Override
    public Object call(Object o, Object o1, Object o2) {
        CoroutineContinuation continuation = (CoroutineContinuation) o2;
        // Each call runs a new instance that carries the given continuation. The first two
        // arguments are ignored.
        PinRequestHandler pinRequestHandler = new PinRequestHandler(this.activity, continuation);
        UnitObject unit = UnitObject.instance;
        pinRequestHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // If the resumed value is a failure result, it is rethrown before any request is handled.
        Results.throwOnFailure(object);
        // 1: shortcut request, 2: app widget request
        switch (this.activity.pinItemRequest.getRequestType()) {
            case 1: {
                CoroutineBuilders.launch((LaunchScope) this.activity.lazyLaunchScope.getValue(), null, 0, new AcceptShortcutCoroutine(this.activity, null), 3, null);
                break;
            }
            case 2: {
                // This is cleared before the launch so the auto-finish handler leaves the activity
                // open while the widget request is handled.
                this.activity.dismissable = false;
                // Each widget request starts with a fresh, empty state bundle.
                this.activity.pendingState = new Bundle();
                CoroutineBuilders.launch((LaunchScope) this.activity.lazyLaunchScope.getValue(), null, 0, new AcceptPinRequestCoroutine(this.activity, null), 3, null);
                break;
            }
            default:
                // Any other request type ends in an exception instead of being ignored.
                throw new SwitchCaseException(this.activity.pinItemRequest.getRequestType());
        }
        return UnitObject.instance;
    }
}
