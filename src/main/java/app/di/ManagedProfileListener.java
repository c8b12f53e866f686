/*
 * Listens for managed-profile broadcast actions delivered by a SystemEventReceiver. When a profile
 * becomes available or unavailable, it builds an ItemFlagUpdater for the affected user from the
 * shared app components. The constructor registers the listener on the receiver, so creating one
 * is enough to start receiving actions.
 */
package app.di;

import android.content.Intent;
import android.os.UserHandle;

import java.util.Objects;

public final class ManagedProfileListener implements SystemEventReceiver.ActionListener {
    public final AppComponents2 dependencies;

    public ManagedProfileListener(SystemEventReceiver receiver, AppComponents2 appComponents2) {
        this.dependencies = appComponents2;
        // The field is assigned before registration, so onAction never sees it unset.
        receiver.listeners.add(this);
    }

    @Override
    public void onAction(Intent intent, String action) {
        // Matching on hashCode and then on equals limits handling to three profile actions. Any
        // other action returns at once.
        switch (action.hashCode()) {
            case -1462075554:
                if (!action.equals("android.intent.action.MANAGED_PROFILE_UNLOCKED")) {
                    return;
                }
                break;
            case -1238404651:
                if (!action.equals("android.intent.action.MANAGED_PROFILE_UNAVAILABLE")) {
                    return;
                }
                break;
            case -864107122:
                if (!action.equals("android.intent.action.MANAGED_PROFILE_AVAILABLE")) {
                    return;
                }
                break;
            default:
                return;
        }
        // Actions without a user extra are ignored.
        UserHandle userHandle = (UserHandle) intent.getParcelableExtra("android.intent.extra.USER");
        if (userHandle != null) {
            // Only availability changes start a handler; an unlock alone does nothing here.
            if (Objects.equals("android.intent.action.MANAGED_PROFILE_AVAILABLE", action) || Objects.equals("android.intent.action.MANAGED_PROFILE_UNAVAILABLE", action)) {
                AppComponents2 components = dependencies;
                // This listener does not keep the updater instance.
                new ItemFlagUpdater(components.config, components.settings, components.database, (AppConfig) components.cache, components.logger, userHandle);
            }
        }
    }
}
