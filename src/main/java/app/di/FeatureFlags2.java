package app.di;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Whether notification access can be granted on this device (OnboardingManager shows the
 * notification onboarding card only then): the system's notification-listener settings screen
 * must exist, which low-RAM devices leave out.
 */
public final class FeatureFlags2 {
    public final boolean enabled;

    public FeatureFlags2(Context context) {
        enabled = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                .resolveActivity(context.getPackageManager()) != null;
    }
}
