/*
 * Declares a single check that reports whether something is ready.
 */
package app.di;

public interface ReadyCheck {
    boolean isReady();
}
