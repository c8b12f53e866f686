/*
 * Gates a switch preference on purchase state: when the purchase model reports enabled, the new
 * switch value goes to the change handler, and its Boolean result decides whether the change is
 * kept. Otherwise a locked-feature dialog is shown and the change is refused.
 */
package app.di;

import de.Maxr1998.modernpreferences.MapPreference;
import de.Maxr1998.modernpreferences.PreferencesAdapter;

import kotlin.jvm.functions.Function1;

public final class LockScreenPreference implements MapPreference.SwitchListener {
    public final BasePreferenceController databaseHolder;
    public final int messageRes;
    public final int titleRes;
    public final Function1 changeHandler;

    /**
     * The first int becomes the title resource and the second the message resource; both go to the
     * locked-feature dialog in that order.
     */
    public LockScreenPreference(BasePreferenceController databaseHolder, int n, int n2, Function1 function1) {
        this.databaseHolder = databaseHolder;
        this.titleRes = n;
        this.messageRes = n2;
        this.changeHandler = function1;
    }

    @Override
    public final boolean onPreferenceChange(MapPreference preference, PreferencesAdapter.ViewHolder holder, boolean isBlockFeatureSupported) {
        BasePreferenceController databaseHolder = this.databaseHolder;
        int n = this.titleRes;
        int n2 = this.messageRes;
        Function1 function1 = this.changeHandler;
        if (databaseHolder.purchaseModel.isEnabled()) {
            isBlockFeatureSupported = (Boolean)function1.invoke(isBlockFeatureSupported);
        } else {
            // Not purchased: show the prompt and reject the change.
            databaseHolder.dialogManager.show(true, null, new LockedFeatureAction(n, n2, databaseHolder));
            isBlockFeatureSupported = false;
        }
        return isBlockFeatureSupported;
    }
}
