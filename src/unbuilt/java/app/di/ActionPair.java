package app.di;

public final class ActionPair {
    public final DialogHelper scope;
    public final AnalyticsLogger dispatcher;

     public ActionPair(DialogHelper scope, AnalyticsLogger dispatcher) {
        this.scope = scope;
        this.dispatcher = dispatcher;
    }

    /**
     * The event and actionPair go to ActionLaunchBlock; success, cancel and dialog are not passed
     * on.
     */
    public static void launch(ActionPair actionPair, ActionEvent event, Function1 success, Function1 cancel, int dialog) {
        DialogHelper.DialogHelperCompanion.launch$default(actionPair.scope, false, null, new ActionLaunchBlock(event, actionPair, null, null), 3, null);
    }
}
