/*
 * Coroutine lambda for a dialog callback that toggles the swap-clock-with-widget preference.
 * invoke casts the dialog and view without otherwise using them, builds a fresh instance with the
 * same preferences and flag, and runs its body at once with Unit.
 */
package app.di;

import android.content.SharedPreferences;
import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SwapClockPreferenceWriter extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final SharedPreferences preferences;
    public final boolean swapClockWithWidget;

    public SwapClockPreferenceWriter(SharedPreferences sharedPreferences, boolean swapClockWithWidget, Continuation<? super SwapClockPreferenceWriter> continuation) {
        super(3, (Continuation) continuation);
        this.preferences = sharedPreferences;
        this.swapClockWithWidget = swapClockWithWidget;
    }

    @Override
    public Object invoke(Object dialogArg, Object viewArg, Object continuationArg) {
        SimpleDialog dialog = (SimpleDialog) dialogArg;
        View view = (View) viewArg;
        Continuation continuation = (Continuation) continuationArg;
        // Each call runs on a new instance bound to the given continuation; the body never
        // suspends, so it finishes before invoke returns.
        SwapClockPreferenceWriter writer = new SwapClockPreferenceWriter(this.preferences, this.swapClockWithWidget, continuation);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        SharedPreferences sharedPreferences = this.preferences;
        boolean swapped = this.swapClockWithWidget;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Writes the opposite of the flag captured at construction, not of the stored value, so
        // running the same instance twice writes the same value both times.
        edit.putBoolean("dralalio.launcher.key.SWAP_CLOCK_WITH_WIDGET", !swapped);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        edit.apply();
        return Unit.INSTANCE;
    }
}
