/*
 * Coroutine body that opens the shared preferences named after the package name plus
 * "_preferences" in private mode 0, and returns them. invoke and create each build a fresh
 * instance bound to the given continuation. invoke then runs that instance with Unit and ignores
 * the coroutine scope argument.
 */
package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new PreferencesLoader(this.context, continuation).invokeSuspend(Unit.INSTANCE);
    }

    public PreferencesLoader(Context context, Continuation<? super PreferencesLoader> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PreferencesLoader(this.context, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value the coroutine was resumed with is a failure result, before any
        // preferences are opened.
        ResultKt.throwOnFailure(obj);
        SharedPreferences preferences = this.context.getSharedPreferences(this.context.getPackageName() + "_preferences", 0);
        // The boot state is read once; its value is not used here.
        preferences.getInt("dralalio.launcher.key.BOOT_STATE", 0);
        return preferences;
    }
}
