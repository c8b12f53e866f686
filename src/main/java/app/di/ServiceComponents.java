/*
 * Groups nine collaborators, among them the save-system Database, into one holder so they can be
 * handed around as a single object; every field is public and final and is assigned once in the
 * constructor.
 */
package app.di;

import dralalio.launcher.savesystem.Database;

public final class ServiceComponents {
    public final Clock2 hostContext;
    public final LockScreenSetting sessionInfo;
    public final OnboardingManager listener;
    public final LauncherScope callbacks;
    public final CacheKeyMapper scheduler;
    public final Database database;
    public final Analytics featureFlags;
    public final FeedRepository iconCache;
    public final BackupTasks policy;

    /**
     * Assigns each argument to its field unchanged, with no null checks, so a null passed here
     * stays null for every reader.
     */
    public ServiceComponents(
            final Clock2 hostContext,
            final LockScreenSetting sessionInfo,
            final OnboardingManager listener,
            final LauncherScope callbacks,
            final CacheKeyMapper scheduler,
            final Database database,
            final Analytics featureFlags,
            final FeedRepository iconCache,
            final BackupTasks policy
    ) {
        this.hostContext = hostContext;
        this.sessionInfo = sessionInfo;
        this.listener = listener;
        this.callbacks = callbacks;
        this.scheduler = scheduler;
        this.database = database;
        this.featureFlags = featureFlags;
        this.iconCache = iconCache;
        this.policy = policy;
    }

}
