/*
 * Two-argument callback that stores its boolean second argument as the
 * exclude-conversations-from-batch preference in the ScreenNavigator's prefs and always returns
 * Unit; the View argument is cast but not used.
 */
package app.di;

import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BatchConversationSetter extends Lambda implements Function2 {
    public final ScreenNavigator $preferences;

    public BatchConversationSetter(ScreenNavigator navigator) {
        super(2);
        this.$preferences = navigator;
    }

    @Override
    public Object invoke(Object viewArg, Object checkedArg) {
        View view = (View) viewArg;
        // Unboxing throws NullPointerException if checkedArg is null.
        boolean booleanValue = (Boolean) checkedArg;
        PreferenceUtils.putBooleanPref(this.$preferences.prefs,
                "dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", booleanValue);
        return Unit.INSTANCE;
    }
}
