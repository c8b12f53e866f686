/*
 * Turns vertical swipes into shell actions: a downward swipe expands the notification or
 * quick-settings panel, or returns from search to home, and an upward swipe opens search from
 * home. The caller must call startTracking before touch events count. onTouch then records the
 * start Y, feeds the velocity tracker, notes secondary pointer-up times and emits status-bar peek
 * or hide commands during a downward drag. endTracking decides by distance first and fling
 * velocity second. The fields hold state shared across these three calls and are reset by
 * startTracking and endTracking.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import dralalio.launcher.R;

public final class TouchGestureListener implements View.OnTouchListener, DragState.AtAGlanceInfo {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final NetworkStatus eventLogger;
    /**
     * Minimum fling speed in pixels per second, matching the units endTracking requests from the
     * tracker.
     */
    public final float minFlingVelocity;
    public final float peekThreshold;
    public final SharedPreferences prefs;
    public final float revealThreshold;
    public final ActivityHooks statusBarProvider;
    public final DockLayout stateManager;
    /**
     * Set by startTracking so that the first onTouch event afterwards supplies startY.
     */
    public boolean awaitingStart;
    public Float startY;
    public MotionEvent lastEvent;
    /**
     * True from the moment the peek boundary is crossed downward until the finger goes back above
     * it.
     */
    public boolean peeking;
    // 1 = tracking a downward swipe, 3 = tracking an upward swipe, 2 = idle
    public int state;
    /**
     * Event time of the last secondary pointer going up; 0 means none is pending.
     */
    public long lastUpTime;
    public VelocityTracker velocityTracker;

    public TouchGestureListener(Context context, ActivityHooks statusBarProvider, DockLayout gesturesStateManager, SharedPreferences prefs, NetworkStatus eventLogger) {
        this.context = context;
        this.statusBarProvider = statusBarProvider;
        this.stateManager = gesturesStateManager;
        this.prefs = prefs;
        this.eventLogger = eventLogger;
        int i = 30;
        // Thirty times the system value, so a short swipe needs a hard flick; for example, a
        // scaled minimum of 50 px/s gives 1500 px/s.
        this.minFlingVelocity = ((float) i) * ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        this.revealThreshold = context.getResources().getDimension(R.dimen.gesture_reveal_notification_shade_threshold);
        this.peekThreshold = context.getResources().getDimension(R.dimen.gesture_peek_status_bar_threshold);
        this.state = 2;
    }

    /**
     * When search is showing and the HOME_SEARCH preference is on (default true), the swipe goes
     * back to home instead of opening a panel. Reflection failures are reported and swallowed, so
     * a missing or blocked API does nothing.
     */
    public final void expandPanel(boolean quickSettings) {
        this.eventLogger.refresh();
        if (this.stateManager.getScreenState() == HomeMode.SEARCH && this.prefs.getBoolean("dralalio.launcher.key.HOME_SEARCH", true)) {
            this.stateManager.showHome();
        } else if (quickSettings) {
            // StatusBarManager is a hidden API, so it is reached through reflection.
            try {
                Class.forName("android.app.StatusBarManager").getMethod("expandSettingsPanel")
                        .invoke(this.context.getSystemService("statusbar"));
            } catch (Exception e) {
                ErrorReporter.report(e, null);
            }
        } else {
            try {
                Class.forName("android.app.StatusBarManager").getMethod("expandNotificationsPanel")
                        .invoke(this.context.getSystemService("statusbar"));
            } catch (Exception e) {
                ErrorReporter.report(e, null);
            }
        }
    }

    @Override
    public final void endTracking() {
        // The state goes idle before the early returns below, so the listener stops tracking even
        // when no event arrived; i keeps the direction for the decision.
        this.awaitingStart = false;
        int i = this.state;
        this.state = 2;
        MotionEvent motionEvent = this.lastEvent;
        // With no event since startTracking there is no displacement to judge, so nothing is
        // triggered.
        if (motionEvent == null) {
            return;
        }
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker == null) {
            return;
        }
        Float f = this.startY;
        if (f != null) {
            float floatValue = f.floatValue();
            // Passing 1000 makes getYVelocity return pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            float yVelocity = velocityTracker.getYVelocity();
            velocityTracker.clear();
            // The tracker is released and nulled here, so onTouch feeds nothing until
            // startTracking obtains a new one.
            velocityTracker.recycle();
            // A positive value means the finger moved down.
            float y = motionEvent.getY() - floatValue;
            this.velocityTracker = null;
            long j = this.lastUpTime;
            // A pointer lifted shortly before the gesture ended means a two-finger swipe.
            boolean quickSettings = false;
            // For example, a pointer lifted at 1000 ms and a final event at 1120 ms gives 120 ≤
            // 150, so quick settings opens; at 1200 ms it would be notifications. The timestamp is
            // cleared either way.
            if (j != 0) {
                long eventTime = motionEvent.getEventTime() - j;
                this.lastUpTime = 0L;
                if (eventTime <= 150) {
                    quickSettings = true;
                }
            }
            // Distance wins first, and its sign must match the tracked direction; for example, a
            // 150 px downward move in state 1 with a 100 px threshold expands the panel. A
            // mismatched or short move falls through to the velocity check.
            if (Math.abs(y) > this.revealThreshold) {
                if (y > 0.0f && i == 1) {
                    expandPanel(quickSettings);
                    return;
                } else if (y < 0.0f && i == 3) {
                    handleHomeSwipe();
                    return;
                }
            }
            // Fallback for quick, short flicks: the velocity sign must also match the tracked
            // direction.
            if (Math.abs(yVelocity) > this.minFlingVelocity) {
                if (yVelocity > 0.0f && i == 1) {
                    expandPanel(quickSettings);
                } else if (yVelocity < 0.0f && i == 3) {
                    handleHomeSwipe();
                }
            }
        }
    }

    /**
     * Opens search only from the home screen with the preference on; in any other case only the
     * refresh runs.
     */
    public final void handleHomeSwipe() {
        this.eventLogger.refresh();
        if (this.stateManager.getScreenState() == HomeMode.HOME && this.prefs.getBoolean("dralalio.launcher.key.HOME_SEARCH", true)) {
            this.stateManager.openSearch();
        }
    }

    @Override // android.view.View.OnTouchListener
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        // While idle, events are ignored. Every path returns false, so the view still gets the
        // event.
        if (this.state == 2) {
            return false;
        }
        if (this.awaitingStart) {
            this.startY = Float.valueOf(event.getY());
            this.awaitingStart = false;
        }
        this.lastEvent = event;
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }
        int actionMasked = event.getActionMasked();
        // Masked actions 0, 2 and 6 are DOWN, MOVE and POINTER_UP; only a downward drag (state 1)
        // drives peeking.
        if (actionMasked != 0 && actionMasked != 2) {
            if (actionMasked == 6) {
                this.lastUpTime = event.getEventTime();
            }
        } else if (this.state != 1) {
        } else {
            Float f = this.startY;
            if (f != null) {
                // For example, with startY 200 and a threshold of 40, the peek fires once Y passes
                // 240 and the hide fires when Y returns above 240. The peek is not emitted in
                // search, but the flag is still set.
                float floatValue = f.floatValue() + this.peekThreshold;
                if (!this.peeking) {
                    if (event.getY() > floatValue) {
                        if (this.stateManager.getScreenState() != HomeMode.SEARCH) {
                            this.statusBarProvider.getCommandFlow().tryEmit(UiEvent.PEEK_STATUS_BAR);
                        }
                        this.peeking = true;
                    }
                } else if (event.getY() < floatValue) {
                    this.statusBarProvider.getCommandFlow().tryEmit(UiEvent.HIDE_STATUS_BAR);
                    this.peeking = false;
                }
            }
        }
        return false;
    }

    @Override
    public void startTracking(boolean downward) {
        this.velocityTracker = VelocityTracker.obtain();
        this.lastEvent = null;
        this.startY = null;
        if (downward) {
            this.peeking = false;
        }
        this.awaitingStart = true;
        this.state = !downward ? 3 : 1;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
