package app.di;

public final class SetFabIconTypeContinuation extends SuspendBlock implements ThreeArgFunction {

	public boolean isAlternateIcon;
	public final AppOptionsSheetAdapter settings;

	/**
	 * Both the first function argument and its continuation are kept; the three-arg invoke creates
	 * a fresh instance for each call.
	 */
	public SetFabIconTypeContinuation(AppOptionsSheetAdapter receiver, Resumable<? super SetFabIconTypeContinuation> continuation) {
		super(3, (Resumable) continuation);
		this.settings = receiver;
	}

	@Override
	public Object invoke(Object p1, Object p2, Object p3) {
		SimpleDialog it = (SimpleDialog) p1;
		boolean isAlternate = ((boolean) p2);

		SetFabIconTypeContinuation continuation = new SetFabIconTypeContinuation(settings, (Resumable<? super SetFabIconTypeContinuation>) (Resumable<?>) p3);
		continuation.isAlternateIcon = isAlternate;
		UnitObject result = UnitObject.instance;

		// Runs the body at once and returns Unit.
		continuation.invokeSuspend(result);
		return result;
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Results.throwOnFailure($result);

		boolean isAlternate = isAlternateIcon;
		// Stored value 2 means the alternate icon, 1 the default; the key string must match
		// wherever this preference is read.
		settings.preferences.edit().putInt("dralalio.launcher.key.FAB_ICON_TYPE", isAlternate ? 2 : 1).apply();
		return UnitObject.instance;
	}
}
