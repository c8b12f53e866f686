package app.di;

public final class GestureNoticeHandler extends LambdaBase implements SuspendFunction {
    public final OnboardingManager settings;

    public GestureNoticeHandler(OnboardingManager onboardingManager) {
        super(2);
        this.settings = onboardingManager;
    }

    @Override
    public Object invoke(Object dialog, Object result) {
        SimpleDialog<?> simpleDialog = (SimpleDialog<?>) dialog;
        DialogResult dialogResult = (DialogResult) result;
        // Any result other than NEUTRAL logs the notice as seen and sets flag 4096. NEUTRAL
        // changes nothing.
        if (dialogResult != DialogResult.NEUTRAL) {
            AnalyticsLogger.companion.logEvent(this.settings.analytics, "xiaomi_gesture_notice_seen", null, 2, null);
            this.settings.setFlag(4096L, true);
        }
        return UnitObject.instance;
    }
}
