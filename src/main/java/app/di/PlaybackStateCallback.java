/*
 * Watches one media controller. Once the owning tracker judges a new playback state as playing,
 * the callback detaches itself, drops that package from the tracker, and rebuilds the tracker's
 * controllers from a fresh list of active sessions.
 */
package app.di;

import android.media.session.MediaController;
import android.media.session.PlaybackState;

public final class PlaybackStateCallback extends MediaController.Callback {
    public final ActiveMediaTracker owner;
    public final MediaController controller;

    public PlaybackStateCallback(final ActiveMediaTracker owner, final MediaController controller) {
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public void onPlaybackStateChanged(final PlaybackState playbackState) {
        super.onPlaybackStateChanged(playbackState);
        if (ActiveMediaTracker.isPlaying(this.owner, playbackState)) {
            this.controller.unregisterCallback(this);
            this.owner.removePackage(this.controller.getPackageName());
            final var tracker = this.owner;
            final var sessionManager = tracker.sessionManager;
            // Without a session manager or a session list there is nothing to refresh, so the
            // package removal above still stands but no update runs.
            if (sessionManager == null) return;

            final var activeSessions = sessionManager.getActiveSessions(tracker.listenerComponent);
            if (activeSessions == null) return;

            this.owner.updateControllers(activeSessions);
        }
    }

    @Override
    public void onSessionDestroyed() {
        super.onSessionDestroyed();
        this.controller.unregisterCallback(this);
    }
}
