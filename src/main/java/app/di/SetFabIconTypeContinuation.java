/*
 * Suspend lambda that saves the floating action button icon type picked in a dialog. invoke takes
 * the dialog, a boolean and a continuation, builds a fresh instance holding the boolean, and runs
 * invokeSuspend at once. invokeSuspend writes 2 for the alternate icon, or 1 otherwise, under the
 * FAB_ICON_TYPE key of the adapter's preferences.
 */
package app.di;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SetFabIconTypeContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {

	public boolean isAlternateIcon;
	public final AppOptionsSheetAdapter settings;

	public SetFabIconTypeContinuation(AppOptionsSheetAdapter receiver, Continuation<? super SetFabIconTypeContinuation> continuation) {
		super(3, (Continuation) continuation);
		this.settings = receiver;
	}

	@Override
	public Object invoke(Object p1, Object p2, Object p3) {
		SimpleDialog it = (SimpleDialog) p1;
		boolean isAlternate = ((boolean) p2);

		SetFabIconTypeContinuation continuation = new SetFabIconTypeContinuation(settings, (Continuation<? super SetFabIconTypeContinuation>) (Continuation<?>) p3);
		continuation.isAlternateIcon = isAlternate;
		Unit result = Unit.INSTANCE;

		continuation.invokeSuspend(result);
		return result;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		// Rethrows if the value carries a failure; invoke always passes Unit, so the write goes
		// ahead.
		ResultKt.throwOnFailure($result);

		boolean isAlternate = isAlternateIcon;
		settings.preferences.edit().putInt("dralalio.launcher.key.FAB_ICON_TYPE", isAlternate ? 2 : 1).apply();
		return Unit.INSTANCE;
	}
}
