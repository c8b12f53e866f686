/*
 * Single-argument callback that casts its argument to ActionEvent, opens the settings through the
 * dialog helper with the stored settings store and false, and returns the shared Unit instance.
 */
package app.di;

public final class ActionLambda extends LambdaBase implements Function1 {
    public final DialogHelper dialogHelper;
    public final SettingsStore settingsStore;

    public ActionLambda(DialogHelper dialogHelper, SettingsStore settingsStore) {
        super(1);
        this.dialogHelper = dialogHelper;
        this.settingsStore = settingsStore;
    }

    @Override
    public Object invoke(Object obj) {
        ActionEvent actionEvent = (ActionEvent) obj;
        DialogHelper.showSettings(this.dialogHelper, this.settingsStore, false);
        return UnitObject.instance;
    }
}
