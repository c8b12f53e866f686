/*
 * Two-argument callback bound to an OnboardingManager that handles a SimpleDialog's result. Any
 * result other than NEUTRAL logs the notice-seen analytics event and sets flag 4096 through the
 * manager. It always returns Unit.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class GestureNoticeHandler extends Lambda implements Function2 {
    public final OnboardingManager settings;

    public GestureNoticeHandler(OnboardingManager onboardingManager) {
        super(2);
        this.settings = onboardingManager;
    }

    @Override
    public Object invoke(Object dialog, Object result) {
        SimpleDialog simpleDialog = (SimpleDialog) dialog;
        DialogResult dialogResult = (DialogResult) result;
        // A null result also passes this check and marks the notice as seen.
        if (dialogResult != DialogResult.NEUTRAL) {
            this.settings.analytics.logEvent("xiaomi_gesture_notice_seen", null);
            this.settings.setFlag(4096L, true);
        }
        return Unit.INSTANCE;
    }
}
