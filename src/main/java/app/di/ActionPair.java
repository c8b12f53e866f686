/*
 * Holds a dialog helper and an analytics logger and opens an event's dialog: show calls launch,
 * which hands the helper true, null and a new ActionLaunchBlock built from the event and this
 * pair.
 */
package app.di;

import kotlin.jvm.functions.Function1;
public final class ActionPair {
    public final DialogHelper scope;
    public final AnalyticsLogger dispatcher;

     public ActionPair(DialogHelper scope, AnalyticsLogger dispatcher) {
        this.scope = scope;
        this.dispatcher = dispatcher;
    }

    /** Shows the dialog of one changelog entry (HomeActivity's ChangelogPresenter.show). */
    public void show(ActionEvent event) {
        launch(this, event, null, null, 6);
    }

    public static void launch(ActionPair actionPair, ActionEvent event, Function1 success, Function1 cancel, int dialog) {
        actionPair.scope.show(true, null, new ActionLaunchBlock(event, actionPair));
    }
}
