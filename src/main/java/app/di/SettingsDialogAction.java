package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the settings onboarding overlay for a host (OnboardingManager's SETTINGS_ONBOARDING card);
 * the overlay is shown through the manager's dialog helper.
 */
public final class SettingsDialogAction extends Lambda implements Function2 {
    public final OnboardingManager manager;

    public SettingsDialogAction(OnboardingManager manager) {
        super(2);
        this.manager = manager;
    }

    @Override
    public Object invoke(Object host, Object request) {
        return new SettingsOnboardingDialog((PresenterHost) host, (DialogRequest) request, new ComponentScope.FeatureFlags(this.manager.dialogs));
    }
}
