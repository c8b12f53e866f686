package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Factory for BasePreferenceController.Payload, gathering eight dependencies from the scope in the
 * order the Payload constructor declares them.
 */
public final class SettingsRepositoryDefinition extends FunctionBase implements TwoArgFunction {
    public static final SettingsRepositoryDefinition INSTANCE = new SettingsRepositoryDefinition();

    public SettingsRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        DependencyScope receiver$0 = (DependencyScope) receiver;
        InjectionParameters it = (InjectionParameters) parameters;
        // ScreenNavigator is resolved here, so its own definition must be registered in the same
        // scope; building it pulls in its full dependency list too. Every lookup is unqualified,
        // with no parameters.
        return new BasePreferenceController.Payload((Context) receiver$0.get(TypeKeys.keyFor(Context.class), null, null), (SharedPreferences) receiver$0.get(TypeKeys.keyFor(SharedPreferences.class), null, null), (ContentIndex) receiver$0.get(TypeKeys.keyFor(ContentIndex.class), null, null), (FeaturePreviewManager) receiver$0.get(TypeKeys.keyFor(FeaturePreviewManager.class), null, null), (FeatureSwitches) receiver$0.get(TypeKeys.keyFor(FeatureSwitches.class), null, null), (ScreenNavigator) receiver$0.get(TypeKeys.keyFor(ScreenNavigator.class), null, null), (AppContext) receiver$0.get(TypeKeys.keyFor(AppContext.class), null, null), (AnalyticsLogger) receiver$0.get(TypeKeys.keyFor(AnalyticsLogger.class), null, null));
    }
}
