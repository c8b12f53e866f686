/*
 * When invoked, installs GetContentLambda as the listener's activity-ref callback, which opens the
 * system file picker; invoke builds a fresh instance bound to the same SettingsState and runs its
 * invokeSuspend.
 */
package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public final class FilePickerLambda implements Function3 {
    public final SettingsState host;

    public FilePickerLambda(SettingsState settingsState, Continuation<? super FilePickerLambda> continuation) {
        this.host = settingsState;
    }

    @Override
    public Object invoke(Object dialog, Object view, Object continuation) {
        return new FilePickerLambda(this.host, (Continuation<? super FilePickerLambda>) continuation).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object $result) {
        // Passing Unit.INSTANCE never holds a failure, so this does not throw on the path from
        // invoke.
        ResultKt.throwOnFailure($result);
        this.host.getListener().setActivityRefCallback(GetContentLambda.INSTANCE);
        return Unit.INSTANCE;
    }
}
