package app.di;

import android.view.View;

public final class BatchConversationSetter extends Lambda implements Function2 {
    public final ScreenNavigator $preferences;

    public BatchConversationSetter(ScreenNavigator navigator) {
        super(2);
        this.$preferences = navigator;
    }

    @Override
    public Object invoke(Object viewArg, Object checkedArg) {
        View view = (View) viewArg;
        boolean booleanValue = (Boolean) checkedArg;
        // The view argument is ignored; only the checked state is written under the
        // exclude-conversations key.
        PreferenceWriter.putBoolean(this.$preferences.sharedPreferences,
                "dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", booleanValue);
        return UnitObject.INSTANCE;
    }
}
