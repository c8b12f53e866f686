package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Announces one onboarding prompt bit to the prompt dispatcher (the call OnboardingManager.addListener
 * makes as notifyChange), so the dispatcher asks the manager whether to show that prompt.
 */
public final class DefaultFlagsCallback implements Function1<Long, Unit> {
    public final OnboardingManager manager;

    public DefaultFlagsCallback(OnboardingManager manager) {
        this.manager = manager;
    }

    @Override
    public Unit invoke(Long flag) {
        manager.flagRepository.register(manager.flagToItem(flag), manager);
        return Unit.INSTANCE;
    }
}
