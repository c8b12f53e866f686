/*
 * Tracks which media session should be shown by pairing an active MediaController with a pending
 * media-style notification from the same package, and publishes the pair as an ActiveSession.
 * startListening registers for session changes and feeds the current sessions to
 * onActiveSessionsChanged. That method skips a list equal to the current one and otherwise calls
 * updateControllers. onRecordUpdated reacts to single notifications being added or removed. Both
 * paths read the listener's notificationStore, update activeRecord and go through publishSession,
 * which notifies the callback or sets pendingNotify when none is attached. Packages in
 * ignoredPackages are left out of matching, but their playback is watched so they can be
 * un-ignored.
 */
package app.di;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.os.UserHandle;

import dralalio.launcher.notification.NotificationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ActiveMediaTracker {
    public final NotificationListener notificationListener;
    public final Handler handler;
    public final UserHandle userHandle;
    public ComponentName listenerComponent;
    public MediaSessionManager sessionManager;
    /**
     * Controllers from ignored packages that already have a PlaybackStateCallback registered, so
     * no controller gets a second one; the set is replaced, not mutated, on each change.
     */
    public Set<MediaController> registeredControllers;
    /**
     * Current candidate controllers in order, after ignored packages are filtered out; the first
     * one with a matching media notification wins.
     */
    public List<MediaController> controllers;
    public Set<String> ignoredPackages;
    /**
     * Incremented each time a new controller/record pairing is published, so ActiveSession.id
     * changes on a switch but stays the same when only the active notification is refreshed.
     */
    public int sessionSequence;
    public NotificationItem activeRecord;
    public ActiveSession activeSession;
    public SessionCallback callback;
    /**
     * Set when a session change happens while no callback is attached; activeSession still holds
     * the latest value.
     */
    public boolean pendingNotify;

    public ActiveMediaTracker(NotificationListener listener, Handler handler) {
        super();
        notificationListener = listener;
        this.handler = handler;
        listenerComponent = new ComponentName(listener.getPackageName(), listener.getClass().getName());
        sessionManager = (MediaSessionManager) listener.getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Starting empty makes the first onActiveSessionsChanged call compare against an empty
        // list.
        controllers = Collections.emptyList();
        registeredControllers = Collections.emptySet();
        ignoredPackages = Collections.emptySet();
        userHandle = android.os.Process.myUserHandle();
    }

    /**
     * Rebuilds the candidate list and picks the active session: the first controller in list order
     * whose package has a pending media-style record, paired with the first such record. With
     * none, activeRecord is cleared and null is published.
     */
    public final void updateControllers(List<MediaController> controllers) {
        if (!ignoredPackages.isEmpty()) {
            var registeredControllers = this.registeredControllers;
            var newControllers = new ArrayList<MediaController>(controllers.size());
            for (var controller : controllers) {
                if (ignoredPackages.contains(controller.getPackageName())) {
                    if (!registeredControllers.contains(controller)) {
                        // An ignored package that is already playing is un-ignored and the whole
                        // pass restarts with the same list; each restart removes a package from
                        // ignoredPackages, so the recursion ends.
                        if (isPlaying(this, controller.getPlaybackState())) {
                            removePackage(controller.getPackageName());
                            updateControllers(controllers);
                            return;
                        }
                        // Not playing yet, so the controller is remembered and gets a playback
                        // callback instead of becoming a candidate.
                        this.registeredControllers = registeredControllers = SetsKt.plus(registeredControllers, controller);
                        controller.registerCallback(new PlaybackStateCallback(this, controller));
                    }
                } else {
                    newControllers.add(controller);
                }
            }
            controllers = this.controllers = newControllers;
        } else {
            controllers = this.controllers = controllers;
        }
        if (!controllers.isEmpty()) {
            for (var controller : controllers) {
                // Pending notifications are looked up by package name together with this process's
                // user handle.
                var notificationKey = new ShortcutTarget(controller.getPackageName(), userHandle);
                var records = notificationListener.notificationStore.pendingByKey.get(notificationKey);
                if (records != null) {
                    var items = records.items;
                    for (var record : items) {
                        if (record.isMediaStyle()) {
                            activeRecord = record;
                            publishSession(new ActiveSession(controller, ++sessionSequence, record));
                            return;
                        }
                    }
                }
            }
        }
        activeRecord = null;
        publishSession(null);
    }

    public final void publishSession(ActiveSession session) {
        activeSession = session;
        var currentCallback = callback;
        if (currentCallback != null) {
            currentCallback.onSessionChanged(session);
        } else {
            pendingNotify = true;
        }
    }

    /**
     * Only STATE_PLAYING counts, so a null, paused or buffering state is not playing; the tracker
     * argument is only null-checked.
     */
    public static final boolean isPlaying(ActiveMediaTracker tracker, PlaybackState state) {
        Objects.requireNonNull(tracker);
        return state != null && state.getState() == PlaybackState.STATE_PLAYING;
    }

    /**
     * Applies one notification change without a full rescan on additions. An added record either
     * refreshes the active one, or takes over if it is media-style and its package matches a
     * candidate. A removal only matters when it matches the active record, and then the store is
     * rescanned as in updateControllers.
     */
    public final void onRecordUpdated(NotificationItem record, boolean added) {
        var activeRecord = this.activeRecord;
        if (added) {
            if (controllers.isEmpty()) {
                return;
            }
            // A re-posted version of the active notification keeps the same controller and
            // sequence number, so the callback sees the same id with fresh content.
            var isActiveRecord = activeRecord != null && (record == activeRecord || record.isSameNotification(activeRecord));
            if (isActiveRecord) {
                this.activeRecord = record;
                var activeSession = this.activeSession;
                if (activeSession != null) {
                    publishSession(new ActiveSession(
                            activeSession.controller, sessionSequence, record));
                }
                return;
            }
            if (!record.isMediaStyle()) {
                return;
            }
            var packageKey = record.packageKey;
            for (var controller : controllers) {
                if (Intrinsics.areEqual(packageKey.packageName, controller.getPackageName())) {
                    this.activeRecord = record;
                    publishSession(new ActiveSession(controller, ++sessionSequence, record));
                    return;
                }
            }
        } else if (activeRecord != null && activeRecord.isSameContent(record)) {
            // The active record went away: fall back to another pending media record of any
            // candidate, or else publish null, even when no controllers remain.
            this.activeRecord = null;
            if (!controllers.isEmpty()) {
                for (var controller : controllers) {
                    var notificationKey = new ShortcutTarget(controller.getPackageName(), userHandle);
                    var records = notificationListener.notificationStore.pendingByKey.get(notificationKey);
                    if (records != null) {
                        var items = records.items;
                        if (items != null) {
                            for (var item : items) {
                                if (item.isMediaStyle()) {
                                    this.activeRecord = item;
                                    publishSession(new ActiveSession(controller, ++sessionSequence, item));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            publishSession(null);
        }
    }

    /**
     * Rebuilds ignoredPackages without the package and drops that package's controllers from
     * registeredControllers, so updateControllers treats them as ordinary candidates; both sets
     * are replaced with new ones.
     */
    public final void removePackage(String packageName) {
        Set<String> ignoredPackages = this.ignoredPackages;
        var remainingPackages = new LinkedHashSet<String>(MapsKt.mapCapacity(ignoredPackages.size()));
        var removed = false;
        for (var ignoredPackage : ignoredPackages) {
            // only the first matching entry is dropped
            if (!removed && Intrinsics.areEqual(ignoredPackage, packageName)) {
                removed = true;
                continue;
            }
            remainingPackages.add(ignoredPackage);
        }
        this.ignoredPackages = remainingPackages;
        var remainingControllers = new LinkedHashSet<MediaController>();
        for (var mediaController : this.registeredControllers) {
            if (!Intrinsics.areEqual(mediaController.getPackageName(), packageName)) {
                remainingControllers.add(mediaController);
            }
        }
        this.registeredControllers = remainingControllers;
    }

    /**
     * Registers the listener for later session changes on the given handler, then processes the
     * sessions that are active right now.
     */
    public final void startListening() {
        try {
            var sessionManager = this.sessionManager;
            if (sessionManager != null) {
                sessionManager.addOnActiveSessionsChangedListener(notificationListener, listenerComponent, handler);
                var activeSessions = sessionManager.getActiveSessions(listenerComponent);
                // Sorting with PlaybackStateComparator sets the order in which updateControllers
                // tries the controllers.
                if (activeSessions.size() > 1) {
                    CollectionsKt.sortWith(activeSessions, new PlaybackStateComparator<>(this));
                }
                onActiveSessionsChanged(activeSessions);
            }
        } catch (Exception e) {
            // Any failure, for example a SecurityException from the session manager, is logged and
            // swallowed.
            ErrorLogger.logExceptionSilently(e, null, 1);
        }
    }

    /**
     * Skips work when the new list matches the current one pair by pair on package name and
     * session token, in the same order. this.controllers is the filtered list, so while ignored
     * packages exist the sizes can differ; e.g. current [A] against new [A, B] gives sizes 1 and
     * 2, unchanged is false, and updateControllers runs.
     */
    public final void onActiveSessionsChanged(List<MediaController> controllers) {
        var unchanged = this.controllers.isEmpty() && controllers.isEmpty();
        if (!unchanged) {
            var i = 0;
            var iterator = this.controllers.iterator();
            unchanged = this.controllers.size() == controllers.size();
            while (unchanged && iterator.hasNext()) {
                if (i >= 0 == false) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                var controller = iterator.next();
                var _controller = controllers.get(i);
                i++;
                unchanged = Intrinsics.areEqual(controller.getPackageName(), _controller.getPackageName())
                        && Intrinsics.areEqual(controller.getSessionToken(), _controller.getSessionToken());
            }
        }
        if (unchanged) {
            return;
        }
        updateControllers(controllers);
    }

    /**
     * Receives each published session, or null when no media session is shown.
     */
    public interface SessionCallback {
        void onSessionChanged(ActiveSession session);
    }

    /**
     * Immutable pairing of a controller, the sequence number at the time of pairing and the
     * notification shown for it.
     */
    public static final class ActiveSession {
        public final MediaController controller;
        public final int id;
        public final NotificationItem item;

        public ActiveSession(MediaController controller, int id, NotificationItem item) {
            super();
            this.controller = controller;
            this.id = id;
            this.item = item;
            if (!Intrinsics.areEqual(controller.getPackageName(), controller.getPackageName())) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
    }
}
