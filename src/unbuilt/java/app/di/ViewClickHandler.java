package app.di;

import android.view.View;

public final class ViewClickHandler extends LambdaBase implements BinaryFunction {

    public final ScreenNavigator navigator;
    public final boolean enabled;

    public ViewClickHandler(ScreenNavigator navigator, boolean enabled) {
        super(2);
        this.navigator = navigator;
        this.enabled = enabled;
    }

    @Override
    public Object onClick(Object viewArg, Object checkedArg) {
        // The view and checked arguments must be a View and a non-null Boolean, or the casts and
        // unboxing fail.
        View view = (View) viewArg;
        ((Boolean) checkedArg).booleanValue();
        // The event is emitted before the host closes; the refresh is launched afterwards.
        navigator.events.emit(new NavigationEvent(true));
        navigator.host.close();
        ScreenNavigator current = navigator;
        CoroutineBuilders.launch(current.scope, null, 0,
                new DelayedSuggestionsRefresh(enabled, current, null), 3, null);
        return UnitObject.instance;
    }
}
