package app.di;

import android.view.View;

import java.lang.ref.WeakReference;

import ninja.sesame.lib.bridge.v1.SesameFrontend;

/**
 * The view is held weakly so a pending callback does not keep it alive after it goes away.
 */
public final class IntegrationStateCoroutine extends SuspendLambda implements SuspendFunction3 {
    public final MainServices session;
    public final WeakReference<MapPreference> viewRef;
    public IntegrationStateCoroutine(MainServices session, WeakReference<MapPreference> viewRef, Continuation<? super IntegrationStateCoroutine> $completion) {
        super(3, (Continuation) $completion);
        this.session = session;
        this.viewRef = viewRef;
    }
    @Override
    public Object invoke(Object dlg, Object v, Object continuation) {
        SimpleDialog dialog = (SimpleDialog) dlg;
        View view = (View) v;
        Continuation completion = (Continuation) continuation;
        // This new instance is discarded; the work below runs directly on this one.
        new IntegrationStateCoroutine(this.session, this.viewRef, completion);
        UnitObject unit = UnitObject.instance;
        ResultKt.throwOnFailure(unit);
        // Enables the integration on every call; the callback gets the same session and weak view
        // reference.
        SesameFrontend.setIntegrationState(this.session.context, true, new IntegrationStateCallback(true, this.session, this.viewRef));
        return unit;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SesameFrontend.setIntegrationState(this.session.context, true, new IntegrationStateCallback(true, this.session, this.viewRef));
        return UnitObject.instance;
    }

}
