/*
 * A one-argument function that configures a UiController dialog: title, non-cancelable, the
 * at-a-glance preview layout bound to the navigator state, and an item showing the state's label
 * and summary, checked when showPreview is set, whose toggle goes to PreviewToggleCallback.
 */
package app.di;

public final class ShowPreviewAction extends LambdaBase implements Function1 {
    public final ScreenNavigator state;
    public final boolean showPreview;

    public ShowPreviewAction(ScreenNavigator state, boolean showPreview) {
        super(1);
        this.state = state;
        this.showPreview = showPreview;
    }

    @Override
    public Object invoke(Object obj) {
        UiController invoke = (UiController) obj;
        invoke.setTitleRes(dralalio.launcher.R.string.pref_show_battery);
        UiController.UiControllerDefaults.setCancelable(invoke, false, 1, null);
        invoke.setCustomContent(dralalio.launcher.R.layout.dialog_content_at_a_glance_preview, new AtAGlancePreviewBinder(this.state));
        UiController.UiControllerDefaults.showItem(invoke, this.state.itemLabel, this.state.itemSummary, this.showPreview, false, null, new PreviewToggleCallback(this.state, null), 24, null);
        return Unit.INSTANCE;
    }
}
