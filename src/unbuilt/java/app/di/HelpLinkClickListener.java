/*
 * Opens a fixed help article in the browser from the session's context when invoked with a clicked
 * view, then returns the unit instance.
 */
package app.di;

import android.view.View;

public final class HelpLinkClickListener extends LambdaBase implements ParamCallback {
    public final SelectionSheet<Object>.Session parentScope;

    public HelpLinkClickListener(final SelectionSheet<Object>.Session parentScope) {
        // Arity one: invoke takes the view.
        super(1);
        this.parentScope = parentScope;
    }

    @Override
    public Object invoke(final Object o) {
        final View view = (View) o;
        Browser.open(this.parentScope.context, "https://help.homescreen.example/article/115-pop-ups");
        return UnitObject.instance;
    }
}
