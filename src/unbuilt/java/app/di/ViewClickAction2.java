/*
 * A two-argument callback that ignores its arguments, shows a dialog on the navigator's context
 * with a callback tied to that navigator, and returns unit.
 */
package app.di;

public final class ViewClickAction2 extends LambdaBase implements Function2 {
    public final ScreenNavigator owner;

    public ViewClickAction2(ScreenNavigator screenNavigator) {
        super(2);
        this.owner = screenNavigator;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ScreenNavigator screenNavigator = this.owner;
        DialogHelper.DialogHelperCompanion.showDialog$default(screenNavigator.context, false, null, new OwnerCallback(screenNavigator), 3, null);
        return UnitObject.instance;
    }
}
