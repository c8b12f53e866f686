/*
 * Fills a dialog that offers to switch the replace-clock option off or on, depending on the
 * current state passed in as enabled, with a tutorial image as content.
 */
package app.di;

import android.content.SharedPreferences;

import dralalio.launcher.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReplaceClockDialog extends Lambda implements Function1 {

    public final boolean enabled;
    public final SharedPreferences preferences;

    public ReplaceClockDialog(boolean enabled, SharedPreferences preferences) {
        super(1);
        this.enabled = enabled;
        this.preferences = preferences;
    }

    @Override
    public Object invoke(Object o) {
        DialogSpec uiController = (DialogSpec) o;
        uiController.setTitleRes(R.string.widget_replace_clock);

        uiController.setContentLayout(R.layout.widget_dialog_content,
                new TutorialContent(R.drawable.widget_replace_clock_tutorial));

        // With enabled true the button reads button_disable, otherwise button_enable;
        // SwapClockPreferenceWriter gets the preferences and that current state.
        uiController.addButton(
                enabled ? R.string.button_disable : R.string.button_enable,
                0, false, false, new SwapClockPreferenceWriter(preferences, enabled, null));

        // The negative button names keeping the current state and has no action attached.
        uiController.setNegativeButton(
                enabled ? R.string.button_keep_enabled : R.string.button_keep_disabled,
                null);
        return Unit.INSTANCE;
    }
}
