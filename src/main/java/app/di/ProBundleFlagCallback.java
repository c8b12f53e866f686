package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The Pro bundle card's "show me how": clears one Pro onboarding bit so that feature's own
 * onboarding prompt shows again.
 */
public final class ProBundleFlagCallback implements Function1<Long, Unit> {
    public final OnboardingManager manager;

    public ProBundleFlagCallback(OnboardingManager manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke(Long flag) {
        manager.setFlag(flag, false);
        return Unit.INSTANCE;
    }
}
