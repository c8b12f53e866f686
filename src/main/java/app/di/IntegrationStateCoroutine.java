/*
 * Three-argument coroutine lambda that turns the Sesame integration on: invoke and invokeSuspend
 * each call SesameFrontend.setIntegrationState with true and an IntegrationStateCallback carrying
 * the session and the weakly held preference.
 */
package app.di;

import android.view.View;

import de.Maxr1998.modernpreferences.MapPreference;

import java.lang.ref.WeakReference;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import ninja.sesame.lib.bridge.v1.SesameFrontend;

public final class IntegrationStateCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final SesameIntegration session;
    /**
     * Held weakly, so the pending callback does not keep the MapPreference reachable on its own.
     */
    public final WeakReference<MapPreference> viewRef;
    public IntegrationStateCoroutine(SesameIntegration session, WeakReference<MapPreference> viewRef, Continuation<? super IntegrationStateCoroutine> $completion) {
        super(3, (Continuation) $completion);
        this.session = session;
        this.viewRef = viewRef;
    }
    @Override
    public Object invoke(Object dlg, Object v, Object continuation) {
        // These casts throw ClassCastException unless the arguments are a SimpleDialog, a View and
        // a Continuation.
        SimpleDialog dialog = (SimpleDialog) dlg;
        View view = (View) v;
        Continuation completion = (Continuation) continuation;
        new IntegrationStateCoroutine(this.session, this.viewRef, completion);
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure result, so this check passes and the state change runs at once
        // inside invoke.
        ResultKt.throwOnFailure(unit);
        SesameFrontend.setIntegrationState(this.session.context, true, new IntegrationStateCallback(true, this.session, this.viewRef));
        return unit;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SesameFrontend.setIntegrationState(this.session.context, true, new IntegrationStateCallback(true, this.session, this.viewRef));
        return Unit.INSTANCE;
    }

}
