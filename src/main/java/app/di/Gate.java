/*
 * Declares one readiness check, whose meaning each implementation decides.
 */
package app.di;

public interface Gate {
    boolean isReady();
}
