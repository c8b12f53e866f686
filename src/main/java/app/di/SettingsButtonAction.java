/*
 * Serves as a two-argument callback that casts its arguments to a View and a Boolean. It then
 * opens the settings screen through SettingsActivity.Companion.launch with the builder's context
 * and the tapped view.
 */
package app.di;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.settings.SettingsActivity;

/**
 * The home widget sheet's settings tile: opens the launcher settings from the tapped view.
 */
public final class SettingsButtonAction extends Lambda implements Function2 {
    public final ScreenNavigator owner;
    public final ListBuilder.Builder builder;

    public SettingsButtonAction(ScreenNavigator owner, ListBuilder.Builder builder) {
        super(2);
        this.owner = owner;
        this.builder = builder;
    }

    @Override
    public Object invoke(Object first, Object second) {
        View view = (View) first;
        boolean checked = ((Boolean) second).booleanValue();
        // The launch uses the context the sheet builder holds, not the view's own context.
        SettingsActivity.Companion.launch(this.builder.context, view);
        return Unit.INSTANCE;
    }
}
